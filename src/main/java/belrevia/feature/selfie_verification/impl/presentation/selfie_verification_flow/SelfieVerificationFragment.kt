/*
 * Compose screen of the selfie verification: it collects the status from the shared data source
 * and, when the status allows, takes a camera preview, saves it as a JPEG in the cache and uploads
 * it in the background. When an upload ends, a counter that keys the status producer goes up, so
 * the status is fetched again. The upload's own outcome is shown under the status.
 */
package belrevia.feature.selfie_verification.impl.presentation.selfie_verification_flow

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.network.api.core.ApiResult
import belrevia.core.resources.textPrimary
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.feature.selfie_verification.R
import belrevia.feature.selfie_verification.api.domain.models.VerifyStatus
import belrevia.feature.selfie_verification.impl.di.SelfieVerificationFeatureComponentHolder
import kotlinx.coroutines.launch
import java.io.File

/**
 * The selfie verification: the server's status; while none passed or the last was declined, a
 * selfie taken with the camera is uploaded by UploadSelfieWorker and the status fetched again.
 * AppGlobalRouting opens it unless it is already the current fragment.
 */
class SelfieVerificationFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        val context = LocalContext.current
        // Read once per composition; the holder must be initialized before this screen composes,
        // or featureApi throws.
        val dataSource = remember { SelfieVerificationFeatureComponentHolder.featureApi.getSelfieVerificationDataSource() }
        // Key of the status producer: it starts at 0, and each increment restarts the fetch.
        var fetches by remember { mutableIntStateOf(0) }
        // A change of fetches cancels the running collect and starts a new one; the last status
        // stays on screen until the new flow emits.
        val status by produceState<ApiResult<VerifyStatus>>(ApiResult.Loading, fetches) {
            dataSource.getVerifyStatus().collect { value = it }
        }
        // Null before any upload; after that it holds Loading and then the upload's result, which
        // nothing resets.
        var upload by remember { mutableStateOf<ApiResult<Unit>?>(null) }
        val scope = rememberCoroutineScope()
        // The preview comes back as a Bitmap, or as null when the camera closes without one; null
        // does nothing.
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            if (bitmap != null) {
                // The name carries the current milliseconds, so each capture writes a new file in
                // the app cache.
                val file = File(context.cacheDir, "selfie_${System.currentTimeMillis()}.jpg")
                // JPEG at quality 95; use closes the stream even when compress throws.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                // The scope ends with the composition, so leaving the screen stops the collect and
                // skips the refresh.
                scope.launch {
                    dataSource.uploadSelfieBackground(Uri.fromFile(file).toString()).collect { upload = it }
                    // Reached only when the upload flow completes, whatever its result; it
                    // restarts the status fetch.
                    fetches++
                }
            }
        }
        Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background), horizontalAlignment = Alignment.CenterHorizontally) {
            Toolbar(title = stringResource(R.string.selfie_verification_title))
            val text: @Composable (String) -> Unit = { Text(it, Modifier.padding(16.dp), color = MaterialTheme.colors.textPrimary) }
            // Errors show their message; a NetworkError whose throwable has no message shows an
            // empty line.
            when (val current = status) {
                ApiResult.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
                is ApiResult.NetworkError -> text(current.throwable.message.orEmpty())
                is ApiResult.ServiceError -> text(current.message)
                is ApiResult.Success -> {
                    val verifyStatus = current.data
                    text(
                        stringResource(
                            when (verifyStatus) {
                                VerifyStatus.Status.InProgress -> R.string.selfie_verification_in_progress
                                VerifyStatus.Status.Pass -> R.string.selfie_verification_pass
                                VerifyStatus.Status.Declined -> R.string.selfie_verification_declined
                                else -> R.string.selfie_verification_not_pass
                            }
                        )
                    )
                    // Only NotPass or Declined offer a new selfie; a refetched InProgress or Pass
                    // hides the button.
                    if (verifyStatus == VerifyStatus.Status.NotPass || verifyStatus == VerifyStatus.Status.Declined) {
                        // Disabled while an upload is running, so a second capture cannot start
                        // another upload; null is the preview contract's input.
                        Button(onClick = { camera.launch(null) }, enabled = upload != ApiResult.Loading) {
                            Text(stringResource(R.string.selfie_verification_take))
                        }
                    }
                }
            }
            when (val result = upload) {
                is ApiResult.Success -> text(stringResource(R.string.selfie_verification_sent))
                is ApiResult.ServiceError -> text(result.message)
                is ApiResult.NetworkError -> text(result.throwable.message.orEmpty())
                else -> {}
            }
        }
    }
}
