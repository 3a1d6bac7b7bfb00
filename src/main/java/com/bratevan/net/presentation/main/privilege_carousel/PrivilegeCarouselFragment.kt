/*
 * Shows the get-coins screen for a coins store taken from Koin. It has a row of privileges
 * scrolled to the one in the arguments, the balance, and tabs for buying coins or earning free
 * ones. The store's state is turned into UI state on each recomposition, and taps go to the store
 * as intents. One-off labels from the store open links, show toasts or start the Google sign-in.
 * Two free ways leave the screen and report back: Google connect goes through the activity's
 * Google connect store, and the widget goes through a launcher pin request whose success returns
 * as a broadcast. The store is disposed only when the fragment is removed or the activity
 * finishes.
 */
package com.bratevan.net.presentation.main.privilege_carousel

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.privilege_carousel.PrivilegeCarouselItem
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import belrevia.feature.inapp_billing.impl.presentation.coins.GetCoinsByGooglePlay
import belrevia.feature.inapp_billing.impl.presentation.coins.UIState
import belrevia.feature.inapp_billing.impl.presentation.coins.createUIState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import gayfriendly.gay.dating.app.R
import belrevia.feature.social_networks.api.google_connect_store.GoogleConnectStore
import belrevia.feature.social_networks.impl.presentation.google_connect.binder.GoogleConnectStoreBinderCollector
import belrevia.feature.social_networks.impl.presentation.google_connect.di.GoogleConnectComponentHolder
import belrevia.widget.new_members.impl.presentation.NewMembersWidgetReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The privileges carousel: the get-coins screen (the first commit's GetCoinsStore and its UI
 * state), opened at the privilege named (or the first): the privileges coins buy in a row, the
 * balance, then the packs to buy (in the app through the billing, or the web pay link) or the free
 * ways the server lists, each opened through the store's router.
 */
class PrivilegeCarouselFragment : Fragment() {

    /**
     * Resolved on first use, so Koin is asked only when the screen first reads state or sends an
     * intent.
     */
    private val store: GetCoinsStore by lazy { GlobalContext.get().get() }

    /**
     * Get coins' Google way: the activity's Google connect store signs in with Google and verifies
     * the account at the server; a verified account gives the way's coins (SuccessVerifyGoogle).
     */
    private fun connectGoogle(scope: CoroutineScope) {
        // The Google connect store comes from the activity's component, not from this screen.
        val googleConnect = GoogleConnectComponentHolder.getComponent(requireActivity()).store
        scope.launch {
            // Only the first label is taken. Verified becomes SuccessVerifyGoogle for the coins
            // store. Failed shows its message when non-empty and maps to null instead of an
            // intent. The collection then ends.
            googleConnect.labels.take(1).collect(GoogleConnectStoreBinderCollector(FlowCollector { store.accept(it) }) { event ->
                when (event) {
                    GoogleConnectStore.Event.Verified -> GetCoinsStore.Intent.SuccessVerifyGoogle
                    is GoogleConnectStore.Event.Failed -> {
                        if (event.message.isNotEmpty()) Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
                        null
                    }
                }
            })
        }
        googleConnect.accept(GoogleConnectStore.Intent.Connect)
    }

    /**
     * Get coins' widget way: the launcher is asked to pin the new-members widget; its success
     * comes back as [ACTION_WIDGET_PINNED], a launcher that refuses or cannot pin cancels.
     */
    private fun pinWidget() {
        val context = requireContext()
        // setPackage limits delivery to this app, whose receiver filters on the same action.
        // FLAG_IMMUTABLE stops the launcher from changing the intent when it sends it.
        val pinned = PendingIntent.getBroadcast(context, 0, Intent(ACTION_WIDGET_PINNED).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
        // requestPinAppWidget returns false when the launcher cannot pin. Only then is the attempt
        // cancelled at once; otherwise the outcome waits for the callback.
        if (!AppWidgetManager.getInstance(context).requestPinAppWidget(ComponentName(context, NewMembersWidgetReceiver::class.java), null, pinned)) {
            store.accept(GetCoinsStore.Intent.CancelInstallWidget)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelreviaTheme {
                    // Collected as Compose state. createUIState then rebuilds the derived UI data
                    // from it and the resources on each recomposition.
                    val state by store.stateFlow.collectAsState()
                    val ui = state.createUIState(resources)
                    val context = LocalContext.current
                    // Keyed on the store, the label collection and the pin receiver both live only
                    // while this content is composed. Disposing cancels the scope, and with it any
                    // Google wait started from it, and unregisters the receiver.
                    DisposableEffect(store) {
                        val scope = MainScope()
                        scope.launch {
                            store.labels.collect { label ->
                                when (label) {
                                    is GetCoinsStore.Label.OpenLink -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(label.link)))
                                    is GetCoinsStore.Label.PopupMessage -> Toast.makeText(context, label.message, Toast.LENGTH_SHORT).show()
                                    GetCoinsStore.Label.BuySuccessMessage -> Toast.makeText(context, R.string.get_coins_bought, Toast.LENGTH_SHORT).show()
                                    // Here this is the collecting coroutine, so the Google wait
                                    // launched in it becomes its child and is cancelled with the
                                    // scope.
                                    GetCoinsStore.Label.NavigationGoogleConnect -> connectGoogle(this)
                                }
                            }
                        }
                        // the widget pinned: the server's reward, then the shown reward and balance
                        val pinned = object : BroadcastReceiver() {
                            // Fires when the pin callback from pinWidget is sent. Only the arrival
                            // counts; the intent's content is not read.
                            override fun onReceive(context: Context, intent: Intent) {
                                store.accept(GetCoinsStore.Intent.ActivateInstallWidgetReward)
                                store.accept(GetCoinsStore.Intent.SuccessInstallWidget)
                            }
                        }
                        // Not exported, so only this app's broadcasts reach it, which matches the
                        // package set on the pin callback.
                        ContextCompat.registerReceiver(context, pinned, IntentFilter(ACTION_WIDGET_PINNED), ContextCompat.RECEIVER_NOT_EXPORTED)
                        onDispose {
                            scope.cancel()
                            // Pairs with the registration above; without it the receiver would
                            // stay registered after the content leaves.
                            context.unregisterReceiver(pinned)
                        }
                    }
                    // LaunchedEffect(Unit) runs once while the flag stays true. It restarts only
                    // if the flag turns false and then true again, so one pin request is made each
                    // time the store raises the flag.
                    if (state.isShowInstallWidget) LaunchedEffect(Unit) { pinWidget() }
                    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // BundleCompat reads the entry type-safely on every API level. A missing
                        // or null entry gives null.
                        val startWith = arguments?.let { BundleCompat.getSerializable(it, KEY_START_WITH, PrivilegeCarouselItem::class.java) }
                        val items = ui.uiData.carouselPrivilegesData.items
                        // indexOf gives -1 for null or for an item not in the list, and
                        // coerceAtLeast turns that into 0. With items [A, B, C], C starts at index
                        // 2 and null starts at 0. The initial index applies only when the list
                        // state is first remembered.
                        LazyRow(
                            state = rememberLazyListState(initialFirstVisibleItemIndex = items.indexOf(startWith).coerceAtLeast(0)),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The chips have no tap action; each shows its privilege's title
                            // string.
                            items(items) { Chip(onClick = {}) { Text(stringResource(it.title())) } }
                        }
                        Text(stringResource(R.string.get_coins_balance, state.coins), style = MaterialTheme.typography.h6)
                        // The tabs are built in entries order, so the selected variant's ordinal
                        // equals its tab's index.
                        TabRow(selectedTabIndex = state.chooseCoinsPrice.ordinal) {
                            // Buy gets the buy label, and every other variant gets the free-coins
                            // label.
                            GetCoinsStore.State.GetCoinsVariant.entries.forEach { variant ->
                                Tab(
                                    selected = variant == state.chooseCoinsPrice,
                                    onClick = { store.accept(GetCoinsStore.Intent.ChangeGetCoinsVariant(variant)) },
                                    text = { Text(stringResource(if (variant == GetCoinsStore.State.GetCoinsVariant.Buy) R.string.get_coins_buy else R.string.get_coins_free)) },
                                )
                            }
                        }
                        if (state.chooseCoinsPrice == GetCoinsStore.State.GetCoinsVariant.Buy) {
                            // Google Play lists packs that are bought in the app by id. The link
                            // way shows the store's message and a button asking the store to open
                            // the pay link.
                            when (val payment = ui.uiData.paymentMethod) {
                                is UIState.PaymentMethod.GooglePlay -> GetCoinsByGooglePlay(Modifier.fillMaxWidth(), payment.items) {
                                    store.accept(GetCoinsStore.Intent.BuyCoins(it.id))
                                }
                                is UIState.PaymentMethod.Link -> {
                                    Text(payment.message)
                                    Button(onClick = { store.accept(GetCoinsStore.Intent.OpenPayLink) }) { Text(stringResource(R.string.get_coins_pay_link)) }
                                }
                            }
                        } else {
                            // clickable comes before padding in the modifier, so the whole padded
                            // row takes the tap, not only the text.
                            state.freeCoinsPayways.forEach { payway ->
                                Text(
                                    payway.title(),
                                    Modifier.fillMaxWidth().clickable { store.accept(GetCoinsStore.Intent.GetFreeCoins(payway)) }.padding(vertical = 12.dp),
                                )
                            }
                        }
                    }
                }
            }
        }

    /**
     * Composable because stringResource needs composition. The ways with a coins amount put it
     * into their string.
     */
    @Composable
    private fun FreeCoinsPayway.title(): String = when (this) {
        FreeCoinsPayway.DailyRewards -> stringResource(R.string.get_coins_daily_rewards)
        is FreeCoinsPayway.RewardedVideo -> stringResource(R.string.get_coins_rewarded_video, coins)
        FreeCoinsPayway.InviteFriend -> stringResource(R.string.get_coins_invite_friend)
        is FreeCoinsPayway.WheelOfFortune -> stringResource(R.string.get_coins_wheel, coins)
        is FreeCoinsPayway.SlotMachine -> stringResource(R.string.get_coins_slot_machine, coins)
        is FreeCoinsPayway.RewardLikeInGame -> stringResource(R.string.get_coins_like_in_game, coins)
        FreeCoinsPayway.UploadPhoto -> stringResource(R.string.get_coins_upload_photo)
        is FreeCoinsPayway.GoogleConnect -> stringResource(R.string.get_coins_google_connect, coins)
        is FreeCoinsPayway.AddWidget -> stringResource(R.string.get_coins_add_widget, coins)
    }

    /**
     * Returns a resource id rather than text, so it needs no composition. Each item maps to its
     * own string.
     */
    private fun PrivilegeCarouselItem.title(): Int = when (this) {
        PrivilegeCarouselItem.CoinsSearchUp -> R.string.privilege_search_up
        PrivilegeCarouselItem.CoinsHighlight -> R.string.privilege_highlight
        PrivilegeCarouselItem.CoinsGifts -> R.string.privilege_gifts
        PrivilegeCarouselItem.CoinsIncognito -> R.string.privilege_incognito
        PrivilegeCarouselItem.CoinsLikesLimit -> R.string.privilege_likes_limit
        PrivilegeCarouselItem.CoinsViewProfiles -> R.string.privilege_view_profiles
        PrivilegeCarouselItem.CoinsSympathyGameGoBack -> R.string.privilege_sympathy_game_go_back
        PrivilegeCarouselItem.CoinsTemporaryOpenChat -> R.string.privilege_temporary_open_chat
        PrivilegeCarouselItem.CoinsPlayGames -> R.string.privilege_play_games
        PrivilegeCarouselItem.CoinsAdvancedSearchFilter -> R.string.privilege_advanced_search_filter
    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation destroys the fragment with neither flag set, so the store survives for the
        // new instance. Final removal or a finishing activity disposes it.
        if (isRemoving || activity?.isFinishing == true) store.dispose()
    }

    companion object {
        private const val KEY_START_WITH = "start_with"
        private const val KEY_IS_START = "is_start"
        /**
         * The same action names the pin callback intent and the receiver's filter, which ties
         * pinWidget to the receiver.
         */
        private const val ACTION_WIDGET_PINNED = "com.bratevan.net.WIDGET_PINNED"

        fun newInstance(startWith: PrivilegeCarouselItem?, isStart: Boolean): PrivilegeCarouselFragment =
            PrivilegeCarouselFragment().apply {
                // A null startWith is stored as null and read back as null, so the row then starts
                // at the first privilege.
                arguments = bundleOf(KEY_START_WITH to startWith, KEY_IS_START to isStart)
            }
    }
}
