/*
 * Builds the daily reward screen in Compose. It gets a DailyRewardStore from the current store
 * owner, maps the store's states to a UI state, and draws a status bar spacer, a top bar with a
 * close icon, and the reward content when the status is Success. It also shows a modal bottom
 * sheet while bottomSheetData is set, and an alert dialog. User actions go back to the store as
 * intents. Store labels are collected once by LabelCollector, which writes the error and dialog
 * states that SlideWarning and AlertDialogResult read.
 */
package belrevia.feature.daily_reward.impl.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.google.accompanist.insets.ProvideWindowInsets

import belrevia.core.resources.bottomSheetBackground
import belrevia.core.resources.iconTint
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.AlertDialogResult
import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.core.utils.presentation.common.AppTopBar
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.SlideWarning
import belrevia.core.utils.presentation.common.getStatusBarHeight
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.DailyRewardStore

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.compose.getKoin

class DailyRewardFragment : ComposeViewFragment() {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun composeContent() {
        // The store's fully qualified class name is the key under which the store owner is asked
        // for the store; the lambda supplies a Koin-resolved instance for that key.
        val storeName = DailyRewardStore::class.java.name
        val storeOwner = LocalStoreOwner.current
        val koin = getKoin()
        // Keyed on name and owner, so the lookup repeats only if the owner changes. The cast
        // throws ClassCastException if the owner returns another type under this key.
        val store = remember(storeName, storeOwner) {
            storeOwner.getStore(storeName) { koin.get<DailyRewardStore>() }
        } as DailyRewardStore
        // drop(0) removes nothing, so every state is mapped with the fragment's resources.
        // distinctUntilChanged skips UI states equal to the previous one. With no keys, the flow
        // built for the first store is kept for the life of this composition.
        val stateFlow = remember {
            store.states.drop(0).map { it.toUIState(resources) }.distinctUntilChanged()
        }
        // The store's current state is mapped the same way as the initial value, so the first
        // frame already has content before the flow emits.
        val uiState by stateFlow.collectAsState(initial = store.state.toUIState(resources))

        // LabelCollector replaces this value, and the dialog's onDismiss resets it to the default
        // AlertDialogUIData().
        val alertDialogState = remember { mutableStateOf(AlertDialogUIData()) }
        // LabelCollector sets this to a resource string, and SlideWarning reads it.
        val errorState = remember { mutableStateOf<String?>(null) }
        // Keyed on Unit, so label collection starts once when this enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            store.labels.collect(LabelCollector(errorState, this@DailyRewardFragment, alertDialogState))
        }

        BelreviaTheme {
            ProvideWindowInsets {
                val scope = rememberCoroutineScope()
                val density = LocalDensity.current
                val activity = requireActivity()
                // getStatusBarHeight's pixel value is converted to dp with the current density.
                // Both the warning and the spacer Box below use it, so the top bar sits under the
                // status bar.
                val statusBarHeight = with(density) { activity.getStatusBarHeight().toDp() }
                val colors = MaterialTheme.colors

                Column {
                    // zIndex 0.99f draws the warning above siblings that have a lower z index.
                    SlideWarning(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .zIndex(0.99f),
                        statusBarHeight = statusBarHeight,
                        errorState = errorState
                    )
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(statusBarHeight)
                                .background(color = colors.background)
                        )
                        AppTopBar(
                            text = stringResource(id = R.string.l),
                            navigationIcon = {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    modifier = Modifier.clickable {
                                        // The close icon has no content description, and tapping
                                        // it only sends Exit to the store.
                                        store.accept(DailyRewardStore.Intent.Exit)
                                    },
                                    tint = colors.iconTint
                                )
                            }
                        )
                        // weight(1f) gives this box the height left after the spacer and the top
                        // bar.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 16.dp)
                        ) {
                            // Only the Success status draws content; every other status leaves the
                            // box empty.
                            when (val data = uiState.status) {
                                is UIState.InitialStatus.Success -> {
                                    UserContent(
                                        Modifier.fillMaxSize(),
                                        data.name,
                                        data.rewards,
                                        data.extraCoinsBonus,
                                        data.timeLeft,
                                        data.coinsAmount,
                                        onGetDailyReward = {
                                            store.accept(DailyRewardStore.Intent.GetDailyReward)
                                        },
                                        onGetExtraCoins = {
                                            store.accept(DailyRewardStore.Intent.GetExtraCoins)
                                        },
                                    )
                                }

                                else -> {

                                }
                            }
                        }
                    }
                }

                val bottomSheetData = uiState.bottomSheetData
                // The sheet is composed only while bottomSheetData is non-null, so once the store
                // clears it, the sheet and its state leave composition.
                if (bottomSheetData == null) {

                } else {
                    // skipPartiallyExpanded = true makes the sheet skip the half-open state and
                    // open fully expanded.
                    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                    // Hides the sheet and clears the notification once the sheet is no longer visible
                    val onDismissSheet = remember(scope, bottomSheetState, store) {
                        {
                            // invokeOnCompletion runs whether hide() finishes or is cancelled. The
                            // isVisible check keeps a cancelled hide from clearing the sheet data
                            // while the sheet is still on screen.
                            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                                if (!bottomSheetState.isVisible) {
                                    store.accept(DailyRewardStore.Intent.HideRewardedNotify)
                                }
                            }
                        }
                    }
                    // ModalBottomSheet calls onDismissRequest after the user has already dismissed
                    // it by swipe, outside tap or back, so here the intent is sent directly with
                    // no hide() call.
                    val onHideNotify = remember(store) {
                        {
                            store.accept(DailyRewardStore.Intent.HideRewardedNotify)
                        }
                    }
                    ModalBottomSheet(
                        onDismissRequest = onHideNotify,
                        sheetState = bottomSheetState,
                        shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp),
                        containerColor = colors.bottomSheetBackground,
                        dragHandle = {}
                    ) {
                        // Dismissal from inside the content goes through onDismissSheet, so the
                        // sheet animates out before HideRewardedNotify clears its data.
                        RewardBotomSheetContent(
                            bottomSheetData = bottomSheetData,
                            onDismiss = { onDismissSheet() }
                        )
                    }
                }

                // This is always composed; what it shows depends on alertDialogState. Dismissing
                // it restores the default data.
                AlertDialogResult(
                    data = alertDialogState.value,
                    onDismiss = {
                        alertDialogState.value = AlertDialogUIData()
                    }
                )
            }
        }
    }
}
