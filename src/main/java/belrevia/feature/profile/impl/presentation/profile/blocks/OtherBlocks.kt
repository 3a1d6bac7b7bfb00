/*
 * Extra profile cards: a highlighted notice, a verification mark and the answered polls. All three
 * share one card look from cardModifier and put a 16dp gap above the card. The verification and
 * polls cards return before that gap when they have nothing to show, so they leave no space
 * either. Taps are not handled here but passed up through the given lambdas.
 */
package belrevia.feature.profile.impl.presentation.profile.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.blockBackground
import belrevia.core.resources.primaryText
import belrevia.core.resources.secondaryText
import belrevia.feature.profile.R
import belrevia.feature.profile.impl.presentation.profile.UIData

private val cardModifier
    @Composable get() = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .background(MaterialTheme.colors.blockBackground, RoundedCornerShape(12.dp))

/**
 * Shown while the member is highlighted; a tap leads to highlighting one's own profile.
 */
@Composable
fun UserHighlightedBlock(onClickHighlightedButton: () -> Unit) {
    Spacer(modifier = Modifier.height(16.dp))
    // clickable comes before the inner padding, so the whole card, padding included, takes the
    // tap.
    Text(
        text = stringResource(R.string.profile_highlighted),
        modifier = cardModifier.clickable(onClick = onClickHighlightedButton).padding(16.dp),
        style = TextStyle(color = MaterialTheme.colors.primaryText, fontSize = 14.sp, fontWeight = FontWeight.Bold),
    )
}

/**
 * A verified member's mark; nothing for the others.
 */
@Composable
fun VerificationBlock(verification: Boolean) {
    // Returning before the spacer leaves no gap for unverified members.
    if (!verification) return
    Spacer(modifier = Modifier.height(16.dp))
    Row(modifier = cardModifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Has no content description; the text beside it carries the meaning.
        Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = MaterialTheme.colors.primary)
        Text(text = stringResource(R.string.profile_verified), style = TextStyle(color = MaterialTheme.colors.primaryText, fontSize = 14.sp))
    }
}

/**
 * The polls the member answered, with the answers; the title opens the polls, a tap on an answer
 * loads more of them while there are more. Nothing shows before the member has answered one.
 */
@Composable
fun PollsBlock(polls: UIData.PollsUiData, onPollsClick: () -> Unit, onAnswerClick: () -> Unit) {
    if (polls.items.isEmpty()) return
    val colors = MaterialTheme.colors
    Spacer(modifier = Modifier.height(16.dp))
    Column(modifier = cardModifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Only the title opens the polls.
        Text(
            text = stringResource(R.string.profile_polls),
            modifier = Modifier.clickable(onClick = onPollsClick),
            style = TextStyle(color = colors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold),
        )
        // Every answer row calls the same onAnswerClick, whichever poll it shows. Rows are
        // clickable only while hasMore is true, so once hasMore is false taps do nothing.
        polls.items.forEach { poll ->
            Column(modifier = Modifier.clickable(enabled = polls.hasMore, onClick = onAnswerClick)) {
                Text(text = poll.title, style = TextStyle(color = colors.secondaryText, fontSize = 13.sp))
                Text(text = poll.answer, style = TextStyle(color = colors.primaryText, fontSize = 14.sp))
            }
        }
    }
}
