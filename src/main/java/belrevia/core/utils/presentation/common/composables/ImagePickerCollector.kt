/*
 * Turns a flow of Unit signals into photo picker launches: each emitted value calls the launcher
 * with an images-only request, and the value itself is ignored.
 */
package belrevia.core.utils.presentation.common.composables

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.FlowCollector

internal class ImagePickerCollector(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, *>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        launchImagePicker(value)
    }

    private fun launchImagePicker(intent: Unit) {
        // launch returns at once, and the picked result arrives through the launcher's own
        // callback rather than here.
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }
}
