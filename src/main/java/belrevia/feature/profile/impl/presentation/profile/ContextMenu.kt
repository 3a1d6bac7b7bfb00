package belrevia.feature.profile.impl.presentation.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import belrevia.feature.profile.R

/**
 * The profile's menu: send a gift, share, complain, block (unblock a member blocked already) and
 * copy the member's id. Each item reports itself; closing is the caller's (onRequestClose).
 */
@Composable
internal fun ContextMenu(
    show: Boolean,
    userId: Int?,
    onSendGift: () -> Unit,
    onShareClick: () -> Unit,
    onComplaintClick: () -> Unit,
    onBlockUserClick: () -> Unit,
    onCopyClick: () -> Unit,
    onRequestClose: () -> Unit,
    isBlocked: Boolean = false,
    onUnblockUserClick: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd)) {
        DropdownMenu(expanded = show, onDismissRequest = onRequestClose) {
            DropdownMenuItem(onClick = onSendGift) { Text(stringResource(R.string.send_gift)) }
            DropdownMenuItem(onClick = onShareClick) { Text(stringResource(R.string.share_profile)) }
            DropdownMenuItem(onClick = onComplaintClick) { Text(stringResource(R.string.profile_menu_complain)) }
            if (isBlocked) {
                DropdownMenuItem(onClick = onUnblockUserClick) { Text(stringResource(R.string.profile_menu_unblock)) }
            } else {
                DropdownMenuItem(onClick = onBlockUserClick) { Text(stringResource(R.string.profile_menu_block)) }
            }
            // Copying needs the id, which is there once the member is known.
            if (userId != null) {
                DropdownMenuItem(onClick = onCopyClick) { Text(stringResource(R.string.profile_menu_copy_id)) }
            }
        }
    }
}
