/*
 * Draws the invite friend screen from plain parameters. A toolbar shows the task name and a close
 * icon, followed by the name and gender line, the description, a progress bar and the buttons.
 * Every action goes straight to a callback, and nothing is kept here.
 */
package belrevia.feature.daily_reward.impl.presentation.invite

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.feature.daily_reward.R

/**
 * The invite task with its progress, the copy-link button and, until the task is done, the share
 * button.
 */
@Composable
internal fun InviteFriendsScreen(
    gender: String,
    progress: Float,
    friendName: String,
    taskName: String,
    taskDescription: String,
    taskCompleted: Boolean,
    onBackPressed: () -> Unit,
    onCopyLinkPressed: () -> Unit,
    onCheckInvitePressed: () -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(
            navigationIcon = {
                Icon(Icons.Filled.Close, null, Modifier.clickable(onClick = onBackPressed), tint = colors.toolbarIconColor)
            },
            title = taskName,
        )
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // gender arrives as already formatted text and is shown after the name, separated by a
            // comma.
            Text("$friendName, $gender", color = colors.textPrimary)
            Text(taskDescription, color = colors.secondaryText)
            // Material's LinearProgressIndicator reads progress as a fraction, where 0 is empty
            // and 1 is full.
            LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
            RoundedButton(text = stringResource(R.string.invite_friend_copy_link), onClick = onCopyLinkPressed, modifier = Modifier.fillMaxWidth())
            if (!taskCompleted) {
                // The share button calls onCheckInvitePressed and is drawn only while
                // taskCompleted is false.
                RoundedButton(text = stringResource(R.string.invite_friend_share), onClick = onCheckInvitePressed, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
