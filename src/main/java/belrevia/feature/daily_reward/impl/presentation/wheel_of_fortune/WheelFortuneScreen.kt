/*
 * Draws the wheel of fortune from plain values and callbacks, and turns it to the prize the caller
 * names. The wheel is a canvas of alternating sectors plus rotated labels, all in one layer whose
 * rotation comes from an Animatable. When spinStatusResult becomes Spinning, an effect turns that
 * layer until the chosen sector stops under the fixed pointer, then calls
 * onUserConfirmEndAnimation. Taps go back to the caller through onStartSpinClick or
 * onClickCtaInactive. Both prize sheets share RewardSheet.
 */
package belrevia.feature.daily_reward.impl.presentation.wheel_of_fortune

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.accentColor
import belrevia.core.resources.blockBackground
import belrevia.core.resources.bottomSheetBackground
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.feature.daily_reward.R
import belrevia.feature.inapp_billing.api.domain.models.free_coins.WheelFortuneRewardItem

/**
 * The wheel of fortune: the balance and spins left, the wheel of [items] with its pointer at the
 * top, and the spin button (or, with no spins left, the subscription's offer). When
 * [spinStatusResult] names a prize the wheel turns to it, then tells [onUserConfirmEndAnimation].
 */
@Composable
internal fun WheelFortuneScreen(
    coinsCount: Int,
    spinsCount: Int,
    coinsBonus: Int,
    periodToWinSpins: String,
    items: List<WheelFortuneRewardItem>,
    spinButtonType: UIState.SpinButtonType,
    abonementExtraLabelType: UIState.AbonementExtraLabelType,
    spinStatusResult: UIState.SpinStatus,
    pendingSpins: Boolean,
    isLoadingState: Boolean,
    onStartSpinClick: () -> Unit,
    onUserConfirmEndAnimation: () -> Unit,
    onClickCtaInactive: () -> Unit,
) {
    val colors = MaterialTheme.colors
    // Kept across recompositions and never reset, so each spin starts from wherever the previous
    // one stopped.
    val rotation = remember { Animatable(0f) }
    // Every prize gets an equal angle; with 8 items, each gets 45 degrees. coerceAtLeast(1) avoids
    // dividing by zero while the list is empty, giving a single 360-degree sector.
    val sector = 360f / items.size.coerceAtLeast(1)
    // Keyed on the status, so the effect restarts when the status changes. It is cancelled when
    // the status changes again or the screen leaves, and then the callback below is skipped. Two
    // equal Spinning values in a row do not relaunch it.
    LaunchedEffect(spinStatusResult) {
        if (spinStatusResult is UIState.SpinStatus.Spinning) {
            // Four whole turns, then the prize's sector under the pointer.
            val start = rotation.value % 360f
            // Folding the value back into 0 to 360 stops it from growing with every spin. The
            // wheel looks the same, since angles 360 apart draw alike.
            rotation.snapTo(start)
            // Item i is drawn centred i*sector clockwise from the top, so the layer must end at
            // -i*sector modulo 360. Example with 8 items, prize 2, start 0: 0 + 1440 + (360 - 90 -
            // 0).mod(360) = 1710, which is 270, or -90, modulo 360. From start 270 to prize 5:
            // (360 - 225 - 270).mod(360) = 225, so the target is 1935, which is 135 = 360 - 225.
            // mod, unlike %, is never negative, so the wheel only turns forward.
            rotation.animateTo(
                targetValue = start + 4 * 360f + (360f - spinStatusResult.index * sector - start).mod(360f),
                animationSpec = tween(durationMillis = 3000, easing = FastOutSlowInEasing),
            )
            // Reached only when animateTo ran to its end.
            onUserConfirmEndAnimation()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.daily_reward_balance, coinsCount), color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        Text(stringResource(R.string.wheel_spins_left, spinsCount), color = colors.secondaryText)
        // The wait until new spins is shown only when exactly zero spins are left.
        if (spinsCount == 0) Text(stringResource(R.string.wheel_next_spins_in, periodToWinSpins), color = colors.secondaryText)
        if (abonementExtraLabelType == UIState.AbonementExtraLabelType.MoreSpins) {
            Text(stringResource(R.string.wheel_abonement_extra), color = colors.accentColor)
        }
        // The pointer sits above the rotating box and does not turn, so it marks whichever sector
        // is at the top of the wheel.
        Text("▼", color = colors.accentColor, fontSize = 24.sp)
        // The rotation is applied to the graphics layer, so arcs and labels turn together. Reading
        // rotation.value inside the layer block updates each frame without recomposing the screen.
        Box(modifier = Modifier.size(280.dp).graphicsLayer { rotationZ = rotation.value }) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Each arc spans half a sector on either side of -90 + i*sector; with 4 items,
                // item 1 covers -45 to 45. Even indices use the accent colour, odd ones the block
                // background.
                items.indices.forEach { i ->
                    drawArc(
                        color = if (i % 2 == 0) colors.accentColor else colors.blockBackground,
                        startAngle = -90f + i * sector - sector / 2,
                        sweepAngle = sector,
                        useCenter = true,
                        topLeft = Offset.Zero,
                        size = Size(size.width, size.height),
                    )
                }
            }
            // Each label box fills the wheel and is rotated by i*sector about its centre. Its
            // top-centred text therefore sits 20dp inside the rim, in the middle of sector i.
            items.forEachIndexed { i, item ->
                Box(modifier = Modifier.fillMaxSize().rotate(i * sector), contentAlignment = Alignment.TopCenter) {
                    Text(
                        text = when (item.type) {
                            WheelFortuneRewardItem.Type.Coins -> stringResource(R.string.wheel_prize_coins, item.value)
                            WheelFortuneRewardItem.Type.Spins -> stringResource(R.string.wheel_prize_spins, item.value)
                        },
                        modifier = Modifier.padding(top = 20.dp),
                        color = Color.White,
                        fontSize = 13.sp,
                    )
                }
            }
        }
        // Spin is enabled when no spin is pending or while isLoadingState is true. The only
        // disabled case is a pending spin with loading false.
        when (spinButtonType) {
            UIState.SpinButtonType.Spin -> RoundedButton(
                text = stringResource(R.string.wheel_spin),
                onClick = onStartSpinClick,
                modifier = Modifier.fillMaxWidth(),
                isLoading = isLoadingState,
                enabled = !pendingSpins || isLoadingState,
            )
            // With no spins left, the button calls onClickCtaInactive instead and is disabled
            // whenever a spin is pending.
            UIState.SpinButtonType.Inactive -> RoundedButton(
                text = stringResource(R.string.wheel_get_more_spins),
                onClick = onClickCtaInactive,
                modifier = Modifier.fillMaxWidth(),
                enabled = !pendingSpins,
            )
        }
    }
}

/**
 * The coins prize: [coinsReward], and [coinsBonus] a subscription adds; closing takes it.
 */
@Composable
internal fun WheelFortuneRewardBottomSheet(titleTicketState: String, coinsBonus: Int, coinsReward: Int, onClose: () -> Unit) {
    RewardSheet(titleTicketState, onClose) {
        Text(stringResource(R.string.wheel_won_coins, coinsReward), color = MaterialTheme.colors.textPrimary)
        // The bonus line appears only when coinsBonus is above zero.
        if (coinsBonus > 0) Text(stringResource(R.string.wheel_won_bonus, coinsBonus), color = MaterialTheme.colors.textPrimary)
    }
}

/**
 * The spins prize: [spinCount] more spins; closing takes it.
 */
@Composable
internal fun WheelFortuneSpinBottomSheet(spinCount: Int, titleTicketState: String, onClose: () -> Unit) {
    RewardSheet(titleTicketState, onClose) {
        Text(stringResource(R.string.wheel_won_spins, spinCount), color = MaterialTheme.colors.textPrimary)
    }
}

/**
 * Shared frame of both prize sheets: it opens fully with no half-expanded stop and no drag handle,
 * and shows the title, the caller's content, then an OK button. Dismissing the sheet and tapping
 * OK both call onClose, so neither path skips it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RewardSheet(title: String, onClose: () -> Unit, content: @Composable () -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp),
        containerColor = MaterialTheme.colors.bottomSheetBackground,
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(title, color = MaterialTheme.colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Medium)
            content()
            RoundedButton(text = stringResource(R.string.daily_reward_ok), onClick = onClose, modifier = Modifier.fillMaxWidth())
        }
    }
}
