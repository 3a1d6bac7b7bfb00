/*
 * Keeps the dialog list with MVICore's BaseFeature. UI wishes and global news both become Actions,
 * act turns each into effects, and reduce updates State. The bootstrapper merges one initial Load
 * with the app's news stream, so block, unread and read-all news trigger a fresh load. Every
 * effect stream is moved to the main thread, and thrown errors become Failed, which is also
 * published as News.
 */
package com.bratevan.net.features.main.dialogs

import belrevia.core.network.api.ChatListApiService
import belrevia.core.network.api.domain.models.chat_list.DialogListNetwork
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.ReadAllNewMessagesNews
import belrevia.feature.app_events.api.news.UnreadUserMessagesNews
import belrevia.feature.app_events.api.news.UserBlockNews
import com.badoo.mvicore.feature.BaseFeature
import com.bratevan.net.features.main.dialogs.DialogsFeature.Action
import com.bratevan.net.features.main.dialogs.DialogsFeature.Effect
import com.bratevan.net.features.main.dialogs.DialogsFeature.News
import com.bratevan.net.features.main.dialogs.DialogsFeature.State
import com.bratevan.net.features.main.dialogs.DialogsFeature.Wish
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.asObservable

/**
 * The member's dialogs: loaded from the server, one deleted, all marked read (which the app's
 * news bus is told); a news that changes the dialogs (a block, read or unread messages) reloads
 * them.
 */
class DialogsFeature(
    api: ChatListApiService,
    globalNewsDataSource: GlobalNewsDataSource,
) : BaseFeature<Wish, Action, Effect, State, News>(
    initialState = State(),
    bootstrapper = {
        Observable.merge(
            Observable.just(Action.Execute(Wish.Load)),
            globalNewsDataSource.observeNews().asObservable()
                .map { GlobalNewsDataSource.GlobalNews(it) }
                .map(GlobalNewsToExecuteAction),
        )
    },
    wishToAction = { Action.Execute(it) },
    actor = { _, action -> act(api, globalNewsDataSource, action).observeOn(AndroidSchedulers.mainThread()) },
    reducer = { state, effect -> reduce(state, effect) },
    newsPublisher = { _, effect, _ -> (effect as? Effect.Failed)?.let { News.Failed(it.message) } },
) {

    sealed class Wish {
        data object Load : Wish()
        data class Delete(val userId: Int) : Wish()
        data object MarkAllRead : Wish()
    }

    // Execute wraps a UI wish. ExecuteGlobalNews wraps a news from the app's bus, which the
    // bootstrapper maps into an action.
    sealed class Action {
        data class Execute(val wish: Wish) : Action()
        data class ExecuteGlobalNews(val globalNews: GlobalNewsDataSource.GlobalNews) : Action()
    }

    sealed class Effect {
        data object Loading : Effect()
        data class Loaded(val dialogs: List<Dialog>) : Effect()
        data class Deleted(val userId: Int) : Effect()
        data object AllRead : Effect()
        data class Failed(val message: String?) : Effect()
    }

    // dialogs is null until the first Loaded and stays null if loading fails, so null means not
    // loaded yet, unlike an empty list.
    data class State(
        val isLoading: Boolean = false,
        val dialogs: List<Dialog>? = null,
    ) {
        /** All unread messages, for the navigation's badge. */
        val unreadCount: Int
            get() = dialogs.orEmpty().sumOf { it.unread }
    }

    data class Dialog(val userId: Int, val name: String, val age: Int, val photoUrl: String?, val unread: Int)

    sealed class News {
        data class Failed(val message: String?) : News()
    }

    private companion object {
        /**
         * Wishes run the matching API call, and news either reloads the list or emits nothing.
         * Errors thrown by a wish's call become Failed with the throwable's message.
         */
        fun act(api: ChatListApiService, globalNews: GlobalNewsDataSource, action: Action): Observable<out Effect> =
            when (action) {
                is Action.Execute -> when (val wish = action.wish) {
                    Wish.Load -> load(api)
                    is Wish.Delete -> api.taskDeleteDialog(userId = wish.userId)
                        .map { if (it.isSuccess) Effect.Deleted(wish.userId) else Effect.Failed(it.error) }
                    // Only a successful mark-all-read sends ReadAllNewMessagesNews. That same news
                    // type reloads the list in the ExecuteGlobalNews branch, so if the bus echoes
                    // it back to observeNews, the list is fetched again.
                    Wish.MarkAllRead -> api.taskMarkAllMessagesAsRead()
                        .map { if (it.isSuccess) Effect.AllRead else Effect.Failed(it.error) }
                        .doOnNext { if (it == Effect.AllRead) globalNews.sendNews(ReadAllNewMessagesNews) }
                }.onErrorReturn { Effect.Failed(it.message) }
                is Action.ExecuteGlobalNews -> when (action.globalNews.news) {
                    is UserBlockNews, is UnreadUserMessagesNews, is ReadAllNewMessagesNews -> load(api)
                    else -> Observable.empty()
                }
            }

        /**
         * Fetches only page one with up to 100 dialogs, so dialogs beyond that are not loaded.
         * Loading is emitted first, and a failed answer or a thrown error becomes Failed.
         */
        fun load(api: ChatListApiService): Observable<Effect> =
            api.taskGetDialogList(type = "all", unread = 0, page = 1, perPage = 100)
                .map<Effect> { answer ->
                    if (answer.isSuccess) Effect.Loaded(answer.contacts.orEmpty().mapNotNull { it.toDialog() })
                    else Effect.Failed(answer.error)
                }
                .onErrorReturn { Effect.Failed(it.message) }
                .startWith(Effect.Loading)

        /**
         * Returns null, and so drops the contact, when user or memberId is missing. A missing name
         * becomes empty, and a missing age or unread count becomes 0.
         */
        fun DialogListNetwork.Contact.toDialog(): Dialog? {
            val user = user ?: return null
            return Dialog(user.memberId ?: return null, user.name.orEmpty(), user.age ?: 0, user.mainPhoto?.smallUrl, unread ?: 0)
        }

        /**
         * Deleted and AllRead edit the list in place without a reload, and do nothing while
         * dialogs is still null. Failed only ends loading and keeps the old list.
         */
        fun reduce(state: State, effect: Effect): State = when (effect) {
            Effect.Loading -> state.copy(isLoading = true)
            is Effect.Loaded -> state.copy(isLoading = false, dialogs = effect.dialogs)
            is Effect.Deleted -> state.copy(dialogs = state.dialogs?.filterNot { it.userId == effect.userId })
            // For example, unread counts 2 and 3 both become 0, so unreadCount drops from 5 to 0.
            Effect.AllRead -> state.copy(dialogs = state.dialogs?.map { it.copy(unread = 0) })
            is Effect.Failed -> state.copy(isLoading = false)
        }
    }
}
