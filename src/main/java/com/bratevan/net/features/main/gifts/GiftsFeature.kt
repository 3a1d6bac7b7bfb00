package com.bratevan.net.features.main.gifts

import belrevia.core.network.api.domain.models.core.EntityWrapper
import com.badoo.mvicore.feature.BaseFeature
import com.bratevan.net.repositories.main.gifts.GiftsPortion
import com.bratevan.net.repositories.main.gifts.GiftsRepository
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref

/**
 * The member's gifts list: sent or received (the filter), loaded in portions (three pages of 12 at
 * most, stopping at the last), refreshed on a filter change; viewing the received ones marks them
 * read and clears the new gifts' count.
 */
class GiftsFeature(repository: GiftsRepository) : BaseFeature<GiftsFeature.Wish, Action, GiftsFeature.Effect, State, GiftsFeature.News>(
    initialState = State(),
    bootstrapper = { Observable.just(Action.Initialize) },
    wishToAction = { Action.Execute(it) },
    actor = ActorImpl(repository),
    reducer = { state, effect -> state.reduce(effect) },
    postProcessor = { _, effect, _ -> if (effect is Effect.ChangedFilter) Action.Execute(Wish.Refresh) else null },
    newsPublisher = { action, effect, _ ->
        when (val wish = (action as? Action.Execute)?.wish) {
            is Wish.ShowProfile -> News.ShowProfile(wish.userId, wish.name)
            Wish.Exit -> News.Exit
            else -> (effect as? Effect.Failed)?.let { News.Failed(it.message) }
        }
    },
) {
    sealed class Wish {
        data class ApplyFilter(val filterValue: State.GiftsFilterByDirection) : Wish()
        data object NextPortion : Wish()
        data object Refresh : Wish()
        data object ReportGiftsViewing : Wish()
        data object NavigationAction : Wish()
        data class ShowProfile(val userId: Int, val name: String) : Wish()
        data object HighlightedProfile : Wish()
        data object Exit : Wish()
    }

    sealed class Effect {
        data object NotModified : Effect()
        data object Initializing : Effect()
        data object LoadingPortions : Effect()
        data object LoadingPortionsSuccess : Effect()
        data class ChangedFilter(val filterValue: State.GiftsFilterByDirection) : Effect()
        data class ChangeNewGiftsCounterValue(val value: Int) : Effect()

        /** One page of the filter's gifts; isLast when no page follows it. */
        data class PortionLoaded(val filterValue: State.GiftsFilterByDirection, val page: Int, val gifts: List<GiftsPortion.Gift>, val isLast: Boolean) : Effect()
        data class Failed(val message: String?) : Effect()
    }

    sealed class News {
        data class ShowProfile(val userId: Int, val name: String) : News()
        data object Exit : News()
        data class Failed(val message: String?) : News()
    }
}

/** The gifts list's state: the filter, the pages loaded of it and their gifts. */
data class State(
    val filterValue: GiftsFilterByDirection = GiftsFilterByDirection.Received,
    val currentPage: Int = 0,
    val gifts: List<GiftsPortion.Gift> = emptyList(),
    val isLoading: Boolean = false,
    val isLastPage: Boolean = false,
    val newGiftsCount: Int = 0,
) {
    enum class GiftsFilterByDirection { Sent, Received }
}

/** What the gifts list runs: its start, a wish, a news, a new count of new gifts. */
sealed class Action {
    data object Initialize : Action()
    data class Execute(val wish: GiftsFeature.Wish) : Action()
    data class ExecuteGlobalNews(val news: Any) : Action()
    data class ChangeNewGiftsCounterValue(val value: Int) : Action()
}

/**
 * Each loaded page becomes a PortionLoaded of the next requested page (a failure, Failed); page is
 * the first page of the load.
 */
class GetPortionsMapper(
    private val requestedPage: Ref.IntRef,
    page: Int,
    private val filterValue: State.GiftsFilterByDirection,
) : (EntityWrapper<GiftsPortion>) -> GiftsFeature.Effect {
    override fun invoke(wrapper: EntityWrapper<GiftsPortion>): GiftsFeature.Effect {
        val portion = wrapper.data
        if (!wrapper.state.isSuccess() || portion == null) {
            return GiftsFeature.Effect.Failed((wrapper.state as? EntityWrapper.State.UserError)?.message)
        }
        return GiftsFeature.Effect.PortionLoaded(filterValue, requestedPage.element++, portion.gifts, !portion.hasMore)
    }
}

/** Loading stops at the last page or a failure. */
class GetPortionsPredicate : Predicate<GiftsFeature.Effect> {
    override fun test(effect: GiftsFeature.Effect): Boolean =
        effect is GiftsFeature.Effect.Failed || (effect as? GiftsFeature.Effect.PortionLoaded)?.isLast == true
}

/** Received gifts marked read: no gift is new any more. */
class MarkReceivedGiftsAsReadMapper : (EntityWrapper<Boolean>) -> Observable<GiftsFeature.Effect> {
    override fun invoke(wrapper: EntityWrapper<Boolean>): Observable<GiftsFeature.Effect> =
        if (wrapper.state.isSuccess()) Observable.just(GiftsFeature.Effect.ChangeNewGiftsCounterValue(0)) else Observable.empty()
}

private fun State.reduce(effect: GiftsFeature.Effect): State = when (effect) {
    GiftsFeature.Effect.Initializing -> copy(isLoading = true, currentPage = 0, gifts = emptyList(), isLastPage = false)
    GiftsFeature.Effect.LoadingPortions -> copy(isLoading = true)
    GiftsFeature.Effect.LoadingPortionsSuccess -> copy(isLoading = false)
    is GiftsFeature.Effect.ChangedFilter -> copy(filterValue = effect.filterValue)
    is GiftsFeature.Effect.ChangeNewGiftsCounterValue -> copy(newGiftsCount = effect.value)
    is GiftsFeature.Effect.PortionLoaded ->
        if (effect.filterValue != filterValue) this
        else copy(currentPage = effect.page, gifts = gifts + effect.gifts, isLastPage = effect.isLast)
    is GiftsFeature.Effect.Failed -> copy(isLoading = false)
    GiftsFeature.Effect.NotModified -> this
}
