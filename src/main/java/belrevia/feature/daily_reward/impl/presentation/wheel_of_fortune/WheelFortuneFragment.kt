/*
 * Shows the daily-reward wheel of fortune as a Compose screen inside a fragment. composeContent
 * gets one WheelFortuneStore from the store owner and maps its state stream into UIState. It also
 * collects the store's labels so alert messages appear in a slide warning. Depending on the init
 * status it draws a spinner, the wheel screen or nothing, and it can lay reward bottom sheets and
 * a content dialog over that. Every user action goes back to the store as an Intent, and attach
 * and detach are reported to the host activity.
 */
package belrevia.feature.daily_reward.impl.presentation.wheel_of_fortune

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states

import belrevia.core.resources.progressIndicatorColor
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.impl.ComposeViewFragment
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.ContentDialog
import belrevia.core.utils.presentation.common.BelreviaActivityBase
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.SlideWarning
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.composables.inset
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.wheel_of_fortune.WheelFortuneStore
import belrevia.feature.inapp_billing.api.domain.models.free_coins.WheelFortuneRewardItem

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

import org.koin.compose.getKoin

class WheelFortuneFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        // These resources turn each store state into UIState, both for the initial value and for
        // every later emission, and they also resolve alert message ids.
        val resources = LocalContext.current.resources
        val storeKey = WheelFortuneStore::class.java.name
        val storeOwner = LocalStoreOwner.current
        val koin = getKoin()
        // Keying remember on storeKey and storeOwner keeps the same store across recompositions.
        // The lambda resolves the store from Koin and is handed to getStore for that key. The cast
        // throws if the owner returns another type under this key.
        val wheelOfFortuneStore = remember(storeKey, storeOwner) {
            storeOwner.getStore(storeKey) {
                koin.get<WheelFortuneStore>()
            }
        } as WheelFortuneStore
        // The flow is remembered so collectAsState keeps collecting the same flow across
        // recompositions. distinctUntilChanged skips emissions whose mapped UIState equals the
        // previous one. The current store state, mapped right away, is the first value, so the
        // first frame never starts empty.
        val uiState = remember {
            wheelOfFortuneStore.states
                .drop(0)
                .map { it.toUIState(resources) }
                .distinctUntilChanged()
        }.collectAsState(
            wheelOfFortuneStore.state.toUIState(
                resources
            )
        )

        // Holds the text of the slide warning; null means no warning has been set yet.
        val slideWarningState = remember { mutableStateOf<String?>(null) }
        // With a Unit key the collection starts once when this enters composition and is cancelled
        // when it leaves. Labels other than AlertMessage are ignored here.
        LaunchedEffect(key1 = Unit) {
            wheelOfFortuneStore.labels.collect { label ->
                if (label is WheelFortuneStore.Label.AlertMessage) {
                    slideWarningState.value = resources.getString(label.messageId)
                }
            }
        }
        BelreviaTheme {
            val colors = MaterialTheme.colors
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .inset()
            ) {
                // The zIndex puts the warning above the Column that follows it in the same Box,
                // even though the Column is drawn later.
                SlideWarning(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentSize()
                        .zIndex(.99f),
                    statusBarHeight = 0.dp,
                    errorState = slideWarningState
                )
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The close icon only sends Exit; what happens next is up to the store.
                    Toolbar(
                        navigationIcon = {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = null,
                                modifier = Modifier.clickable(
                                    onClick = {
                                        wheelOfFortuneStore.accept(WheelFortuneStore.Intent.Exit)
                                    }
                                ),
                                tint = colors.toolbarIconColor
                            )
                        },
                        title = stringResource(id = R.string.D)
                    )
                    // initStatus is bound to a val so the Success branch can smart-cast it and
                    // read its items. In the Error case nothing is drawn below the toolbar.
                    when (val initStatus = uiState.value.initStatus) {
                        UIState.InitStatus.Loading -> Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .width(24.dp)
                                    .height(24.dp),
                                color = colors.progressIndicatorColor
                            )
                        }

                        is UIState.InitStatus.Success -> {
                            // Every value comes from the same uiState snapshot. The callbacks map
                            // to intents: a spin tap sends SpinWheelFortune, confirming the end of
                            // the animation sends ResetSpinStatus, and the inactive call to action
                            // sends GetAbonement.
                            WheelFortuneScreen(
                                coinsCount = uiState.value.coinsCount,
                                spinsCount = uiState.value.spinsCount,
                                coinsBonus = uiState.value.coinsBonus,
                                periodToWinSpins = uiState.value.periodToWinSpins,
                                items = initStatus.items,
                                spinButtonType = uiState.value.spinButtonType,
                                abonementExtraLabelType = uiState.value.abonementExtraLabelType,
                                spinStatusResult = uiState.value.spinStatus,
                                pendingSpins = uiState.value.pendingSpins,
                                isLoadingState = uiState.value.isLoading,
                                onStartSpinClick = {
                                    wheelOfFortuneStore.accept(WheelFortuneStore.Intent.SpinWheelFortune)
                                },
                                onUserConfirmEndAnimation = {
                                    wheelOfFortuneStore.accept(WheelFortuneStore.Intent.ResetSpinStatus)
                                },
                                onClickCtaInactive = {
                                    wheelOfFortuneStore.accept(WheelFortuneStore.Intent.GetAbonement)
                                }
                            )
                        }

                        UIState.InitStatus.Error -> Unit
                    }
                }
            }

            // rewardDialog is a pair. Its first part supplies the title and spin count, and the
            // type of its second part picks the sheet. It is drawn after the Box, so it sits over
            // the screen content.
            uiState.value.rewardDialog?.let { rewardDialog ->
                when (rewardDialog.second.type) {
                    // A coin reward shows the coin sheet. Closing it sends ConsumeReward.
                    WheelFortuneRewardItem.Type.Coins -> {
                        WheelFortuneRewardBottomSheet(
                            titleTicketState = rewardDialog.first.title,
                            coinsBonus = uiState.value.coinsBonus,
                            coinsReward = uiState.value.coinsReward,
                            onClose = {
                                wheelOfFortuneStore.accept(WheelFortuneStore.Intent.ConsumeReward)
                            }
                        )
                    }

                    WheelFortuneRewardItem.Type.Spins -> {
                        // A spin reward shows the spin sheet with the won spin count. Closing it
                        // also sends ConsumeReward.
                        WheelFortuneSpinBottomSheet(
                            spinCount = rewardDialog.first.spinCount,
                            titleTicketState = rewardDialog.first.title,
                            onClose = {
                                wheelOfFortuneStore.accept(WheelFortuneStore.Intent.ConsumeReward)
                            }
                        )
                    }
                }
            }
            // The dialog appears while the state holds alert data. Dismissing it sends
            // ClearAlertMessage to the store.
            uiState.value.alertDialogData?.let { dialogData ->
                ContentDialog(
                    uiData = dialogData,
                    onDismiss = {
                        wheelOfFortuneStore.accept(WheelFortuneStore.Intent.ClearAlertMessage)
                    }
                )
            }
        }
    }

    /**
     * With as?, a host activity that is not a BelreviaActivityBase gets no attach or detach
     * callback.
     */
    override fun onAttach(context: Context) {
        // The super call runs first, so the fragment is attached before the activity is told.
        super.onAttach(context)
        (activity as? BelreviaActivityBase)?.onFragmentAttached()
    }

    override fun onDetach() {
        // Detach is completed in super before the activity is notified, the reverse of the order
        // in onAttach.
        super.onDetach()
        (activity as? BelreviaActivityBase)?.onFragmentDetached()
    }
}
