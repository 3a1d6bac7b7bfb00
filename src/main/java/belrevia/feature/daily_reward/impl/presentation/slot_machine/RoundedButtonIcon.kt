package belrevia.feature.daily_reward.impl.presentation.slot_machine

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import belrevia.feature.daily_reward.R

// Icon shown inside the slot machine's rounded button
internal val roundedButtonIcon: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(R.drawable.c), contentDescription = null)
}
