package belrevia.core.utils.presentation.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * A popup anchored to the layout it is placed in, shown while isShow is true; a tap outside it
 * calls onDismiss.
 */
@Composable
fun AnchorPopup(
    isShow: Boolean,
    onDismiss: () -> Unit,
    popup: @Composable () -> Unit,
) {
    if (!isShow) return
    Popup(
        alignment = Alignment.TopCenter,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true),
        content = popup,
    )
}
