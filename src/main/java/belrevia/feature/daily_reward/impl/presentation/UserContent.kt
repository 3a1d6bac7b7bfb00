/*
 * Composables for the daily reward screen. UserContent lays out the greeting, the balance and one
 * row per reward, with buttons that only call the given callbacks. RewardBotomSheetContent shows
 * the coins from a RewardBottomSheetData with a button that dismisses it. Neither keeps state;
 * everything shown comes from the parameters.
 */
package belrevia.feature.daily_reward.impl.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.accentColor
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.DailyRewardStore.State

/**
 * The member's week of daily rewards: today's can be taken, otherwise the time to the next one;
 * the extra coins once today's is taken.
 */
@Composable
internal fun UserContent(
    modifier: Modifier,
    name: String,
    rewards: List<State.Reward>,
    extraCoinsBonus: Int,
    timeLeft: String,
    coinsAmount: Int,
    onGetDailyReward: () -> Unit,
    onGetExtraCoins: () -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The name and coinsAmount are passed into string resources as format arguments.
        Text(stringResource(R.string.daily_reward_greeting, name), color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        Text(stringResource(R.string.daily_reward_balance, coinsAmount), color = colors.secondaryText)
        Spacer(Modifier.height(8.dp))
        // Rewards are drawn one row each in list order. The day text takes weight 1f, so the coins
        // text sits at the right end of the row.
        rewards.forEach { reward ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.daily_reward_day, reward.day), modifier = Modifier.weight(1f), color = colors.textPrimary)
                Text(
                    stringResource(R.string.daily_reward_coins, reward.coins),
                    color = when (reward.status) {
                        State.Status.Taken -> colors.secondaryText
                        State.Status.Available -> colors.accentColor
                        State.Status.Next -> colors.textPrimary
                    },
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The take button appears when any reward is Available. Otherwise the time left is shown
        // if it is not empty; with neither, nothing is drawn here.
        if (rewards.any { it.status == State.Status.Available }) {
            RoundedButton(text = stringResource(R.string.daily_reward_get), onClick = onGetDailyReward, modifier = Modifier.fillMaxWidth())
        } else if (timeLeft.isNotEmpty()) {
            Text(stringResource(R.string.daily_reward_next_in, timeLeft), color = colors.secondaryText)
        }
        // This button depends only on extraCoinsBonus being above zero; the composable does not
        // look at the rewards' status for it.
        if (extraCoinsBonus > 0) {
            RoundedButton(text = stringResource(R.string.daily_reward_get_extra, extraCoinsBonus), onClick = onGetExtraCoins, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * The coins just taken, with a button that closes the sheet.
 */
@Composable
internal fun RewardBotomSheetContent(bottomSheetData: RewardBottomSheetData, onDismiss: () -> Unit) {
    // The title arrives already resolved from resources, and the coins are placed into the
    // received string.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(bottomSheetData.title, color = MaterialTheme.colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        Text(stringResource(R.string.daily_reward_received, bottomSheetData.coins), color = MaterialTheme.colors.textPrimary)
        RoundedButton(text = stringResource(R.string.daily_reward_ok), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}
