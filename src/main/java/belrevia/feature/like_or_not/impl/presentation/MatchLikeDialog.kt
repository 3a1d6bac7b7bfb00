/*
 * Draws the match dialog from MatchLikesDialogUsersData: two round avatars with a red heart
 * between them, and a full-width button. The dialog exists only while isVisible is true.
 * Dismissing it only calls onClose, so the caller must clear the flag there. The button calls
 * onFindAcquaintance and does not close the dialog itself.
 */
package belrevia.feature.like_or_not.impl.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.composables.ImageUrl
import belrevia.feature.profile.R

/**
 * Shown when a like matched: both avatars with a heart between them, and a button to write to the
 * liked member. Dismissing the dialog closes it.
 */
@Composable
fun MatchLikeDialog(
    isVisible: Boolean,
    users: MatchLikesDialogUsersData,
    onFindAcquaintance: () -> Unit,
    onClose: () -> Unit,
) {
    // Returning early takes the Dialog out of composition, which is how it hides when the caller
    // turns isVisible off.
    if (!isVisible) return
    // A back press or a tap outside calls onClose; nothing else changes here.
    Dialog(onDismissRequest = onClose) {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The first user, the signed-in one in MatchLikesDialogUsersData, sits on the
                // left.
                MatchAvatar(users.firstAvatarPath, users.isFirstUserMale)
                // The heart is only decoration, so it has no content description.
                Icon(Icons.Filled.Favorite, contentDescription = null, tint = Color.Red)
                MatchAvatar(users.secondAvatarPath, users.isSecondUserMale)
            }
            RoundedButton(
                text = stringResource(R.string.write_message),
                onClick = onFindAcquaintance,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * A member without a photo shows the avatar placeholder of the member's gender.
 */
@Composable
private fun MatchAvatar(path: String, isMale: Boolean) {
    // Size and then clip give an 88 dp circle for both the placeholder and the photo.
    val modifier = Modifier.size(88.dp).clip(CircleShape)
    // Only an exactly empty path shows the placeholder; anything else goes to ImageUrl.
    if (path.isEmpty()) {
        // Color.Unspecified keeps the mipmap's own colors instead of tinting it like an icon.
        Icon(
            painter = painterResource(if (isMale) R.mipmap.ic_avatar_male else R.mipmap.ic_avatar_female),
            contentDescription = null,
            modifier = modifier,
            tint = Color.Unspecified,
        )
    } else {
        ImageUrl(modifier = modifier, url = path)
    }
}
