/*
 * Lets the user pick gallery images and hands back their URIs as strings. The value of maxItems
 * chooses a single-select or multi-select photo picker launcher, and the state's flow is collected
 * so every emission opens it through ImagePickerCollector. Each returned URI then gets a
 * persistable read grant, and only URIs that accept it reach onSuccess, after which onFinished
 * runs.
 */
package belrevia.core.utils.presentation.common.composables

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun SelectImageFromGallery(
    maxItems: Int = 5,
    state: ComposableLauncher,
    onFinished: (() -> Unit)? = null,
    onSuccess: (List<String>) -> Unit
) {
    val context = LocalContext.current

    // A maxItems of 2 or more allows several picks, so 5 caps the selection at five, while 1 or
    // less uses the single picker.
    val launcher = if (maxItems > 1) {
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxItems = maxItems)
        ) { uris ->
            handlePickedUris(onFinished, context, onSuccess, uris)
        }
    } else {
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            handlePickedUri(onFinished, context, onSuccess, uri)
        }
    }

    // Every emission of the state's flow opens the image picker
    LaunchedEffect(state) {
        state.flow.collect(ImagePickerCollector(launcher))
    }
}

private fun handlePickedUris(
    onFinished: (() -> Unit)?,
    context: Context,
    onSuccess: (List<String>) -> Unit,
    uriList: List<Uri>
) {
    val collection: MutableCollection<String> = mutableListOf()
    for (uri: Uri in uriList) {
        val permission: String? = try {
            context.contentResolver
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri.toString()
        } catch (e: SecurityException) {
            null
        }
        // A URI that throws SecurityException when its grant is taken gets no entry, so three
        // picks with one failure give two strings.
        if (permission != null) {
            collection.add(permission)
        }
    }
    // onSuccess runs even for an empty list, such as when nothing was picked.
    onSuccess(collection.toList())
    onFinished?.invoke()
}

private fun handlePickedUri(
    onFinished: (() -> Unit)?,
    context: Context,
    onSuccess: (List<String>) -> Unit,
    uri: Uri?
) {
    // A null URI means nothing was picked, so onSuccess is skipped.
    if (uri != null) {
        try {
            context.contentResolver
                .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            onSuccess(listOf(uri.toString()))
        } catch (e: SecurityException) {
        }
    }
    // onFinished runs whether the pick was cancelled, was refused a grant or succeeded.
    onFinished?.invoke()
}
