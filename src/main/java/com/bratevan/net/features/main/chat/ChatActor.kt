/*
 * Turns each chat action into an RxJava stream of effects. Init loads the newest page, the
 * partner's profile status, the read mark and, if needed, the name and photo. Wishes from the
 * screen call the chat or like repository, and global news reload the page or drive the read and
 * typing marks. Failed sends and edits become error popups published as news. Other results are
 * turned into effects by the function objects each stream is flat-mapped through. invoke moves
 * only the delivery of effects to the main thread; where the calls themselves run is left to the
 * repository streams and to the thread that subscribes.
 */
package com.bratevan.net.features.main.chat

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.user.models.ProfileResponse
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ChangedCoinsValueNews
import belrevia.feature.app_events.api.news.ChangedSubscriptionStateNews
import belrevia.feature.app_events.api.news.ReadNewMessagesFromUserNews
import belrevia.feature.app_events.api.news.UserBlockNews
import belrevia.feature.app_events.api.news.UserReadMessagesNews
import belrevia.feature.app_events.api.news.UserTypingMessageNews
import belrevia.feature.like_or_not.api.domain.LikeOrNotRepository
import com.bratevan.net.data.common.globalnews.ReceivedMessageNews
import com.bratevan.net.data.common.globalnews.UploadMediaMessageNews
import com.bratevan.net.data.main.chat.ChatRepositoryImpl
import com.bratevan.net.features.main.chat.attached.ContextMenuItem
import com.bratevan.net.features.main.chat.attached.Effect
import com.bratevan.net.features.main.chat.attached.News
import com.bratevan.net.models.entities.main.chat.ChatStatus
import com.bratevan.net.models.entities.main.chat.Message
import com.bratevan.net.models.entities.main.chat.PortionMessages
import com.bratevan.net.models.entities.main.chat.SentMessageData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle

/** A status other than full access: its effects (the restriction, and a page if it may be read). */
fun handleChatStatus(status: ChatStatus?, portion: List<Message>, page: Int?, isLast: Boolean): Observable<Effect> =
    status.mapStatusToEffects(portion, page, !isLast)

/**
 * The chat's actor: each action becomes calls of the chat repository (and the like repository),
 * and their answers effects, handed to the main thread.
 */
class ChatActor(
    private val repository: ChatRepositoryImpl,
    private val likeOrNotRepository: LikeOrNotRepository,
    private val globalNewsDataSource: GlobalNewsDataSource,
) : (State, Action) -> Observable<Effect> {

    // observeOn changes delivery only, so even the typing timer's tick on the io scheduler reaches
    // subscribers on the main thread.
    override fun invoke(state: State, action: Action): Observable<Effect> =
        act(state, action).observeOn(AndroidSchedulers.mainThread())

    private fun act(state: State, action: Action): Observable<Effect> = when (action) {
        // The four streams are merged, so their effects arrive in whatever order the calls finish;
        // the short profile is fetched only when the state has no name yet.
        Action.Init -> Observable.merge(
            loadPage(state.userId, null),
            repository.getUserProfile(state.userId).flatMap(OnlineStatusToEffect),
            markRead(state.userId),
            if (state.name == null) shortProfile(state.userId) else Observable.empty(),
        )
        is Action.GlobalNews -> onGlobalNews(state, action.news)
        is Action.Execute -> onWish(state, action.wish)
    }

    private fun onWish(state: State, wish: Wish): Observable<Effect> = when (wish) {
        // A request while a page is loading, or after the last portion, yields nothing. Otherwise
        // the last listed message's id becomes the anchor: a list ending in id 1050 asks for page
        // 1050, and an empty list asks for the newest page.
        Wish.LoadOlder ->
            if (state.isLoadingPage || state.isLastPortion) Observable.empty()
            else loadPage(state.userId, state.messageList.items.lastOrNull()?.id?.toInt())
        is Wish.SendMessage -> repository.sendMessage(state.userId, wish.text).flatMap { wrapper ->
            val sent = wrapper.value as SentMessageData?
            if (wrapper.state.isSuccess() && sent != null) {
                // A success may carry the sent message and a bot reply; each present one becomes
                // its own UpdateMessage effect, in that order, and a missing one is skipped.
                Observable.fromIterable(listOfNotNull(sent.message, sent.botAnswer)).map<Effect> { Effect.UpdateMessage(it, true) }
            } else {
                // A success without data also lands here, and because its state is neither a user
                // nor a service error, it shows the network error popup.
                failure(wrapper.state)
            }
        }
        is Wish.EditMessage -> repository.editMessage(state.userId, wish.id.toInt(), wish.text).flatMap { wrapper ->
            val message = state.messageList.items.firstOrNull { it.id == wish.id }
            // The edit is applied locally to a copy of the listed message with the new text. If
            // that message is no longer in the list, even a successful edit falls to failure and
            // shows the network popup.
            if (wrapper.state.isSuccess() && message != null) {
                Observable.just(Effect.UpdateMessage(message.copy(type = Message.Type.Text(wish.text, true)), false))
            } else {
                failure(wrapper.state)
            }
        }
        is Wish.DeleteMessage ->
            repository.deleteMessage(state.userId, wish.id.toInt()).flatMap(DeletedMessageToEffect(state, wish.id))
        // The typing event is sent inside fromCallable, so it goes out only on subscription, once
        // per Typing wish, and its result is mapped by UnitToNothingEffect.
        Wish.Typing -> Observable.fromCallable { repository.sendTypingEvent(state.userId) }.map(UnitToNothingEffect)
        // The menu list is built from the state at the moment the wish arrives, so its favourite
        // entry matches the current favourite flag.
        Wish.ShowContextMenu -> Observable.just(
            Effect.PublishNews(News.ShowMessageContextMenu(0, contextMenu(state)))
        )
        is Wish.ContextMenuClick -> onMenuItem(state, wish.item)
        Wish.RewardedVideoWatched -> loadPage(state.userId, null)
        // Loading results yield nothing. A success announces the coin change to the app as soon as
        // it arrives and then reloads the newest page, while errors become popups.
        Wish.OpenChatForCoins -> repository.openChatForCoins(state.userId).asObservable().flatMap { result ->
            when (result) {
                is ApiResult.Success -> {
                    globalNewsDataSource.sendNews(ChangedCoinsValueNews())
                    loadPage(state.userId, null)
                }
                is ApiResult.ServiceError -> news(News.ServiceErrorPopup(result.message))
                is ApiResult.NetworkError -> news(News.NetworkErrorPopup)
                ApiResult.Loading -> Observable.empty()
            }
        }
    }

    private fun onMenuItem(state: State, item: ContextMenuItem): Observable<Effect> = when (item) {
        ContextMenuItem.ViewProfile ->
            news(News.ShowProfileScreen(state.userId, state.name.orEmpty(), 0, Gender.Male, state.photoUrl.orEmpty(), state.photoUrl.orEmpty()))
        is ContextMenuItem.CopyUserId -> news(News.CopyUserIdToClipboard(item.userId))
        // rxSingle runs the suspending like call on subscription, and its result is turned into
        // effects by LikeResultToEffect.
        ContextMenuItem.Like -> rxSingle { likeOrNotRepository.like(state.userId) }.toObservable().flatMap(LikeResultToEffect)
        ContextMenuItem.Complain ->
            news(News.ShowReportScreen(state.userId, state.name.orEmpty(), 0, Gender.Male, state.photoUrl.orEmpty(), ""))
        // The block call runs first, then UserBlockNews is published. If blockUser throws, no news
        // is sent and the error ends the stream; otherwise the screen is told to go back.
        ContextMenuItem.Block -> Observable.fromCallable {
            repository.blockUser(state.userId)
            globalNewsDataSource.sendNews(UserBlockNews(state.userId))
        }.map<Effect> { Effect.PublishNews(News.NavigateToBack) }
        // The favourite effect mirrors the chosen item and is emitted only after the repository
        // call returns without throwing.
        ContextMenuItem.AddToFavorite ->
            Observable.fromCallable { repository.addToFavorite(state.userId) }.map { Effect.FavoriteChanged(true) }
        ContextMenuItem.RemoveFromFavorite ->
            Observable.fromCallable { repository.removeFromFavorite(state.userId) }.map { Effect.FavoriteChanged(false) }
        ContextMenuItem.SendGift ->
            news(News.ShowGiftStoreScreen(state.userId, state.name.orEmpty(), Gender.Male, state.photoUrl, null))
        // These items need no work here and produce no effect.
        ContextMenuItem.MessageFilter, ContextMenuItem.Cancel, ContextMenuItem.ShowImageMessages -> Observable.empty()
    }

    // Incoming and uploaded messages both reload the newest page and mark the chat read.
    // Subscription, coin and block changes only reload. Read and typing news drive their marks
    // directly, and any other news is ignored.
    private fun onGlobalNews(state: State, news: Any): Observable<Effect> = when (news) {
        is ReceivedMessageNews, is UploadMediaMessageNews -> Observable.merge(loadPage(state.userId, null), markRead(state.userId))
        is ChangedSubscriptionStateNews, is ChangedCoinsValueNews, is UserBlockNews -> loadPage(state.userId, null)
        is UserReadMessagesNews -> Observable.just(Effect.MessagesRead)
        is UserTypingMessageNews -> Observable.timer(3, TimeUnit.SECONDS, Schedulers.io()).map(TimerToStopTyping)
            .startWith(Effect.StartTyping)
        else -> Observable.empty()
    }

    /** The newest page (page null) or the one before message id page; an empty chat asks for the common interests. */
    private fun loadPage(userId: Int, page: Int?): Observable<Effect> =
        repository.getPortionMessages(userId, page, PAGE_SIZE)
            .flatMap { wrapper ->
                val status = (wrapper.value as? PortionMessages)?.data?.status as? ChatStatus.ChatForCoins
                // For a chat-for-coins status with a rewarded block id, the preload news is
                // emitted first and the page's effects after it, since concat keeps that order.
                // PageLoading is emitted before the request is even made.
                Observable.concat(
                    status?.rewardedBlockId?.let { news(News.PreloadRewardedVideo(it)) } ?: Observable.empty(),
                    PortionMessagesToEffects(page, this)(wrapper),
                )
            }
            .concatMap { effect ->
                if (effect is Effect.NoMessages) {
                    // A NoMessages effect is replaced by what the common-interests call yields.
                    // concatMap holds back any later effects until that call has finished, so the
                    // order is kept.
                    repository.getCommonInterests(userId).flatMap(CommonInterestsToEffects(effect, this))
                } else {
                    Observable.just(effect)
                }
            }
            .startWith(Effect.PageLoading)

    /** A chat opened by the member's id alone takes the name and photo from the member's short profile. */
    private fun shortProfile(userId: Int): Observable<Effect> = repository.getShortProfile(userId).flatMap { wrapper ->
        val profile = wrapper.value as ProfileResponse.ProfileNetwork?
        if (wrapper.state.isSuccess() && profile != null) Observable.just(Effect.ProfileLoaded(profile.name, profile.mainPhoto?.url))
        else Observable.empty()
    }

    // Publishes ReadNewMessagesFromUserNews only on a successful reply and emits no effect itself,
    // so its stream only completes or fails.
    private fun markRead(userId: Int): Observable<Effect> = repository.markMessagesAsRead(userId).flatMap { wrapper ->
        if (wrapper.state.isSuccess()) globalNewsDataSource.sendNews(ReadNewMessagesFromUserNews(userId))
        Observable.empty<Effect>()
    }

    // The favourite entry depends on state.isFavorite, so the list always has eight entries with
    // exactly one of add and remove.
    private fun contextMenu(state: State): List<ContextMenuItem> = listOf(
        ContextMenuItem.ViewProfile,
        ContextMenuItem.CopyUserId(state.userId),
        ContextMenuItem.Like,
        if (state.isFavorite) ContextMenuItem.RemoveFromFavorite else ContextMenuItem.AddToFavorite,
        ContextMenuItem.SendGift,
        ContextMenuItem.Complain,
        ContextMenuItem.Block,
        ContextMenuItem.Cancel,
    )

    private fun news(news: News): Observable<Effect> = Observable.just(Effect.PublishNews(news))

    // User and service errors show their own message, or an empty one when it is null; any other
    // state, success included, shows the network error popup.
    private fun failure(state: EntityWrapper.State): Observable<Effect> = news(
        when (state) {
            is EntityWrapper.State.UserError -> News.ServiceErrorPopup(state.message.orEmpty())
            is EntityWrapper.State.ServiceError -> News.ServiceErrorPopup(state.message.orEmpty())
            else -> News.NetworkErrorPopup
        }
    )

    companion object {
        // Number of messages asked for by each page request.
        private const val PAGE_SIZE = 20

        // Hands the repository held by the given actor to code outside this class.
        fun repositoryOf(actor: ChatActor): ChatRepositoryImpl = actor.repository
    }
}
