/*
 * Shows one member's chat in Compose over the ChatFeature held by a lazily built
 * ChatScopedComponent. The feature's state drives the top bar, the message list and the area under
 * it (input row, restriction panel or nothing), and user actions go back to the feature as Wish
 * values. Each news item is first passed to persistentNewsListener. Here it then becomes a menu, a
 * gift dialog, navigation, a clipboard copy or a toast. The open menu, the message being edited,
 * the draft and the gift target live in remembered Compose state, while the rewarded video's
 * status is a fragment field that Compose observes. The scope outlives view recreation and is
 * released only when the screen goes for good.
 */
package com.bratevan.net.presentation.main.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.domain.models.ChatInitialData
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.gifts.impl.presentation.send_gift.SendGiftDialog
import com.bratevan.net.di.featuresscope.chat.ChatScopedComponent
import com.bratevan.net.di.main.chat.ChatUIModule
import com.bratevan.net.di.main.chat.ChatUIModule_PersistentNewsListenerFactory
import com.bratevan.net.features.main.chat.ChatFeature
import com.bratevan.net.features.main.chat.State
import com.bratevan.net.features.main.chat.Wish
import com.bratevan.net.features.main.chat.attached.ContextMenuItem
import com.bratevan.net.features.main.chat.attached.News
import com.bratevan.net.features.main.common.UserInitialType
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.presentation.main.chat.composables.ChatContextMenuDialog
import com.bratevan.net.presentation.main.chat.composables.ChatContextMenuItem
import com.bratevan.net.presentation.main.chat.composables.CommonInterests
import com.bratevan.net.presentation.main.chat.composables.CommonInterestsData
import com.bratevan.net.presentation.main.chat.composables.backNavigationIcon
import gayfriendly.gay.dating.app.R
import io.reactivex.Observable
import org.koin.core.context.GlobalContext

/**
 * The chat with one member (the route of GlobalRouting.openChat): the messages, newest at the
 * bottom (older ones load on scrolling up), the field to write, edit or the restriction the
 * server puts on the chat; the top bar's menu and a long press on an own message open menus.
 */
class ChatFragment : Fragment() {

    /**
     * Built on first use from the arguments set by newInstance, so it must not be read before they
     * exist. With no name, only the id is passed (UserInitialType.Id). With a name, the Data
     * carries the id, name and image URL, plus age 0, Gender.Male and two empty strings.
     */
    private val scope by lazy {
        val args = requireArguments()
        val name = args.getString(KEY_NAME)
        ChatScopedComponent(
            if (name == null) UserInitialType.Id(args.getInt(KEY_USER_ID))
            else UserInitialType.Data(UserInitialType.Data.UserInfo(args.getInt(KEY_USER_ID), name, 0, Gender.Male, args.getString(KEY_IMAGE_URL).orEmpty(), "", ""))
        )
    }

    /**
     * Lazy, so it is made on the first news item and is bound to this fragment through
     * ChatUIModule.
     */
    private val persistentNewsListener by lazy { ChatUIModule_PersistentNewsListenerFactory.create(ChatUIModule(this)).get() }

    /** The rewarded video that may open a chat for coins, and whether it can be watched. */
    private var rewardedAd: RewardedAdWrapper? = null
    /**
     * Compose state, so Restriction recomposes when an ad callback changes it. It stays null until
     * preloadRewardedVideo runs, and null, like Loading, shows nothing.
     */
    private var rewardedVideo by mutableStateOf<RewardedVideo?>(null)

    private enum class RewardedVideo { Loading, Ready, Unavailable }

    /** Loads the rewarded video of ad unit blockId; watched to the end, the chat asks the server again. */
    fun preloadRewardedVideo(blockId: String) {
        // Only the first call creates the wrapper, so a later call with another blockId is
        // ignored.
        if (rewardedAd != null) return
        // Captured here so that onWatched can send its wish from the ad callback.
        val feature = scope.get().chatFeature()
        rewardedVideo = RewardedVideo.Loading
        // requireActivity means this may only be called while the fragment is attached. After
        // onDismiss the state is Loading again, which hides the watch button.
        rewardedAd = RewardedAdWrapper(requireActivity(), blockId).apply {
            preload(
                onLoaded = { rewardedVideo = RewardedVideo.Ready },
                onFailedToLoad = { rewardedVideo = RewardedVideo.Unavailable },
                onWatching = { },
                onWatched = { feature.accept(Wish.RewardedVideoWatched) },
                onFailedToShow = { rewardedVideo = RewardedVideo.Unavailable },
                onDismiss = { rewardedVideo = RewardedVideo.Loading },
            )
        }
    }

    /**
     * Each view creation makes a new ComposeView, but the feature comes from the fragment-level
     * scope, so a recreated view reuses the same feature and its state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val feature = scope.get().chatFeature()
            setContent { BelreviaTheme { ChatScreen(feature) } }
        }

    @Composable
    private fun ChatScreen(feature: ChatFeature) {
        // Seeded with feature.state, so the first frame already shows the current state before the
        // first emission.
        val state by Observable.wrap(feature).subscribeAsState(feature.state)
        // An empty list means the dialog is hidden. It is filled either by the feature's menu news
        // or by a long press on a message.
        var menu by remember { mutableStateOf<List<ChatContextMenuItem>>(emptyList()) }
        var giftTo by remember { mutableStateOf<News.ShowGiftStoreScreen?>(null) }
        // Id of the message being edited, or null while writing a new one. It selects both the
        // wish and the button label on send.
        var editing by remember { mutableStateOf<Long?>(null) }
        var text by remember { mutableStateOf("") }
        val context = LocalContext.current
        // Keyed on the feature, so news is subscribed once per feature and the subscription ends
        // when the composable leaves the screen.
        DisposableEffect(feature) {
            // Menu items without a title (MessageFilter, ShowImageMessages) get null from
            // menuTitle and are dropped by mapNotNull. All other news goes to onNews, with a
            // callback that opens the gift dialog.
            val news = Observable.wrap(feature.news).subscribe { news ->
                persistentNewsListener.accept(news)
                when (news) {
                    is News.ShowMessageContextMenu -> menu = news.menuItems.mapNotNull { item ->
                        menuTitle(item, context)?.let { ChatContextMenuItem(it, UIEvent.MenuItem(item)) }
                    }
                    else -> onNews(news, context) { giftTo = it }
                }
            }
            // Disposing here stops news from reaching state of a composition that is gone.
            onDispose { news.dispose() }
        }
        Column(Modifier.fillMaxSize()) {
            TopBar(feature, state)
            Column(Modifier.weight(1f).fillMaxWidth()) {
                // Builds the per-message menu. A text message gets Edit, Delete and Copy, while a
                // photo or voice message gets only Delete, because listOfNotNull drops the null
                // text-only entries.
                Messages(state, feature) { message ->
                    val type = message.type as? Message.Type.Text
                    menu = listOfNotNull(
                        type?.let { ChatContextMenuItem(getString(R.string.chat_edit), UIEvent.EditMessage(message.id, it.text)) },
                        ChatContextMenuItem(getString(R.string.chat_delete), UIEvent.DeleteMessage(message.id)),
                        type?.let { ChatContextMenuItem(getString(R.string.chat_copy), UIEvent.CopyMessage(it.text)) },
                    )
                }
            }
            // With no restriction nothing is shown under the messages. If canWrite is set the
            // input row appears, otherwise the restriction panel does.
            val restriction = state.restriction
            when {
                restriction == null -> Unit
                restriction.canWrite -> Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Every change of the draft also sends Wish.Typing to the feature.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it; feature.accept(Wish.Typing) },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text(stringResource(R.string.chat_hint)) },
                    )
                    // Enabled only for non-blank text, though the text is sent as typed. For
                    // example, with editing = 42 a click sends EditMessage(42, text), and with
                    // null it sends SendMessage. The draft and the edit mode are then cleared.
                    TextButton(enabled = text.isNotBlank(), onClick = {
                        feature.accept(editing?.let { Wish.EditMessage(it, text) } ?: Wish.SendMessage(text))
                        text = ""
                        editing = null
                    }) { Text(stringResource(if (editing == null) R.string.chat_send else R.string.chat_save)) }
                }
                else -> Restriction(restriction, feature)
            }
        }
        // Any click first empties the menu, which closes the dialog, and then acts. Edit only
        // fills the draft and sets editing; the feature hears of it when the user saves.
        ChatContextMenuDialog(visible = menu.isNotEmpty(), onDismissRequest = { menu = emptyList() }, items = menu, onClickAction = { event ->
            menu = emptyList()
            when (event) {
                is UIEvent.MenuItem -> feature.accept(Wish.ContextMenuClick(event.item))
                is UIEvent.EditMessage -> { editing = event.id; text = event.text }
                is UIEvent.DeleteMessage -> feature.accept(Wish.DeleteMessage(event.id))
                is UIEvent.CopyMessage -> copy(context, "message", event.text)
            }
        })
        // Set by ShowGiftStoreScreen news and cleared by the dialog's close button. The dialog's
        // trailing callback does nothing here.
        giftTo?.let { to ->
            SendGiftDialog(to.userId, to.name, to.gender, to.photoThumbUrl.orEmpty(), onCloseClick = { giftTo = null }) {}
        }
    }

    @Composable
    private fun TopBar(feature: ChatFeature, state: State) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { routing().goBack() }, content = backNavigationIcon)
            Column(Modifier.weight(1f)) {
                Text(state.name.orEmpty(), style = MaterialTheme.typography.h6)
                // Typing wins over online, and online wins over the last visit. If lastVisit is
                // null too, no status line is drawn.
                val status = when {
                    state.isTyping -> stringResource(R.string.chat_typing)
                    state.onlineStatus?.isOnline == true -> stringResource(R.string.chat_online)
                    else -> state.onlineStatus?.lastVisit
                }
                status?.let { Text(it, style = MaterialTheme.typography.caption) }
            }
            // The feature answers this wish with ShowMessageContextMenu news, which fills menu.
            TextButton(onClick = { feature.accept(Wish.ShowContextMenu) }) { Text("⋮") }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Messages(state: State, feature: ChatFeature, onLongPress: (Message) -> Unit) {
        val interests = state.commonInterests
        // An empty chat with known common interests shows the interests box instead of the list
        // and returns early. An empty chat without them shows an empty list.
        if (state.messageList.items.isEmpty() && interests != null) {
            CommonInterests(
                CommonInterestsData(
                    isVisible = true,
                    title = interests.sharedCount.toString(),
                    description = stringResource(R.string.chat_common_interests, interests.interests.joinToString()),
                ),
                Modifier.padding(16.dp),
            )
            return
        }
        // reverseLayout puts the first item of messageList.items at the bottom. Keys by message id
        // keep items in place when messages are added or removed.
        LazyColumn(Modifier.fillMaxSize(), reverseLayout = true, verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom)) {
            items(state.messageList.items, key = { it.id }) { message ->
                val outbox = message.direction as? Message.Direction.Outbox
                // Outgoing (Outbox) messages are aligned to the end, all others to the start.
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = if (outbox != null) Arrangement.End else Arrangement.Start) {
                    Column(
                        Modifier.combinedClickable(onClick = {}, onLongClick = {
                            if (outbox != null && message.type != Message.Type.Deleted) onLongPress(message)
                        }).padding(8.dp),
                        horizontalAlignment = if (outbox != null) Alignment.End else Alignment.Start,
                    ) {
                        Text(
                            when (val type = message.type) {
                                is Message.Type.Text -> type.text
                                is Message.Type.Photo -> stringResource(R.string.chat_photo)
                                is Message.Type.Voice -> stringResource(R.string.chat_voice)
                                Message.Type.Deleted -> stringResource(R.string.chat_deleted)
                            }
                        )
                        // Builds the caption under the message: an edited message that was read
                        // shows the two strings joined by " · ". If neither applies, no caption is
                        // drawn.
                        val edited = (message.type as? Message.Type.Text)?.isEdit == true
                        val read = outbox?.status == Message.Direction.Outbox.Status.Read
                        if (edited || read) {
                            Text(
                                listOfNotNull(
                                    stringResource(R.string.chat_edited).takeIf { edited },
                                    stringResource(R.string.chat_read).takeIf { read },
                                ).joinToString(" · "),
                                style = MaterialTheme.typography.caption,
                            )
                        }
                    }
                }
            }
            // The extra item comes after all messages, so with reverseLayout it sits at the top.
            // It is left out on the last page or when there are no messages.
            if (!state.isLastPortion && state.messageList.items.isNotEmpty()) {
                item(key = "older") {
                    // Composing the item (scrolling near the top) asks for an older page. Keying
                    // on the list size makes it ask again once a page arrives while the item is
                    // still visible.
                    DisposableEffect(state.messageList.items.size) {
                        feature.accept(Wish.LoadOlder)
                        onDispose { }
                    }
                }
            }
        }
    }

    @Composable
    private fun Restriction(restriction: State.Restriction, feature: ChatFeature) {
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Most restrictions show the server's message. NetworkError uses a local string, and
            // any other restriction type falls back to the subscription text.
            Text(
                when (restriction) {
                    is State.Restriction.ReadOnly -> restriction.message
                    is State.Restriction.ClosedLimitReached -> restriction.message
                    is State.Restriction.ClosedRequiredEmailVerification -> restriction.message
                    is State.Restriction.ClosedFilter -> restriction.message
                    is State.Restriction.ClosedFilterWithAddPhoto -> restriction.message
                    is State.Restriction.ClosedWithAbilitySendGift -> restriction.message
                    is State.Restriction.ClosedRequiredSubscription -> restriction.message
                    is State.Restriction.ChatForCoins -> restriction.message
                    is State.Restriction.ClosedAvailalbeOnlySuggestSend -> restriction.message
                    is State.Restriction.ClosedBlocked -> restriction.message
                    is State.Restriction.Other -> restriction.message
                    is State.Restriction.UserError -> restriction.message
                    State.Restriction.NetworkError -> stringResource(R.string.chat_network_error)
                    else -> stringResource(R.string.chat_subscription_needed)
                }
            )
            // Only ChatForCoins gets actions: pay if there are enough coins, otherwise a link to
            // daily rewards, plus the rewarded video's status below.
            if (restriction is State.Restriction.ChatForCoins) {
                if (restriction.hasEnoughCoins) {
                    Button(onClick = { feature.accept(Wish.OpenChatForCoins) }) {
                        Text(stringResource(R.string.chat_pay_coins, restriction.price))
                    }
                } else {
                    Button(onClick = { routing().openDailyRewards() }) { Text(stringResource(R.string.chat_get_coins)) }
                }
                // Ready shows a button that plays the video, and Unavailable shows a note. Loading
                // or null shows nothing.
                when (rewardedVideo) {
                    RewardedVideo.Ready -> Button(onClick = { rewardedAd?.show() }) { Text(stringResource(R.string.chat_watch_video)) }
                    RewardedVideo.Unavailable -> Text(stringResource(R.string.chat_no_video), style = MaterialTheme.typography.caption)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Gives the title of a feature menu item, or null for items this screen leaves out of the
     * dialog.
     */
    private fun menuTitle(item: ContextMenuItem, context: Context): String? = when (item) {
        ContextMenuItem.ViewProfile -> R.string.chat_menu_profile
        is ContextMenuItem.CopyUserId -> R.string.chat_menu_copy_id
        ContextMenuItem.Like -> R.string.chat_menu_like
        ContextMenuItem.Complain -> R.string.chat_menu_complain
        ContextMenuItem.Block -> R.string.chat_menu_block
        ContextMenuItem.AddToFavorite -> R.string.chat_menu_add_favorite
        ContextMenuItem.RemoveFromFavorite -> R.string.chat_menu_remove_favorite
        ContextMenuItem.SendGift -> R.string.chat_menu_gift
        ContextMenuItem.Cancel -> R.string.chat_menu_cancel
        ContextMenuItem.MessageFilter, ContextMenuItem.ShowImageMessages -> null
    }?.let { context.getString(it) }

    /**
     * Handles news other than the message menu. Any news not listed here is ignored on this
     * screen, though persistentNewsListener has already received it.
     */
    private fun onNews(news: News, context: Context, showGift: (News.ShowGiftStoreScreen) -> Unit) {
        when (news) {
            is News.ShowProfileScreen -> routing().openProfile(
                ProfileInitialData(news.userId, news.name, news.age, news.gender is Gender.Male, news.thumbPhotoUrl, news.photoUrl)
            )
            is News.ShowReportScreen -> routing().openUserComplaint(news.userId, news.name, news.age, news.location, news.photoUrl, news.gender)
            is News.ShowGiftStoreScreen -> showGift(news)
            is News.CopyUserIdToClipboard -> copy(context, "memberId", news.userId.toString())
            is News.ServiceErrorPopup -> toast(context, news.message)
            // Network and service errors are shown as toasts here, while the restriction panel
            // shows its own network error text.
            News.NetworkErrorPopup -> toast(context, context.getString(R.string.chat_network_error))
            News.ShowCongratulationInChat -> toast(context, context.getString(R.string.chat_match))
            News.ShowUnlockLikes -> toast(context, context.getString(R.string.chat_no_likes))
            News.NavigateToBack -> routing().goBack()
            else -> Unit
        }
    }

    /**
     * Puts the text on the clipboard as plain text under the given label, then confirms it with a
     * toast.
     */
    private fun copy(context: Context, label: String, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
        toast(context, context.getString(R.string.chat_copied))
    }

    private fun toast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    /**
     * Looked up in Koin's global context on every call instead of being held by the fragment.
     */
    private fun routing(): GlobalRouting = GlobalContext.get().get()

    override fun onDestroy() {
        super.onDestroy()
        // The chat's scope (and its feature) goes with the screen, not with a recreated view.
        if (isRemoving || activity?.isFinishing == true) scope.release()
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "name"
        private const val KEY_IMAGE_URL = "image_url"

        /**
         * A null name in initialData makes scope build a UserInitialType.Id from the user id
         * alone.
         */
        fun newInstance(initialData: ChatInitialData): ChatFragment = ChatFragment().apply {
            arguments = bundleOf(KEY_USER_ID to initialData.userId, KEY_NAME to initialData.name, KEY_IMAGE_URL to initialData.imageUrl)
        }
    }
}
