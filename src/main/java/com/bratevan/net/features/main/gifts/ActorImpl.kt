/*
 * Turns gift-screen actions, given the current state, into observable streams of effects. Filter
 * changes and counter updates become a single effect. Refresh and Initialize load from page 1, and
 * next-portion loads from currentPage + 1. Both go through getPortions, which first cancels any
 * earlier page load via portionsDisposable. Page loads run on the io scheduler, are framed by a
 * start effect and LoadingPortionsSuccess, and are delivered on the main thread. Marking received
 * gifts as read keeps its own disposable.
 */
package com.bratevan.net.features.main.gifts

import com.bratevan.net.repositories.main.gifts.GiftsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ActorImpl(private val repository: GiftsRepository) :
    Function2<State, Action, Observable<out GiftsFeature.Effect>> {
    /**
     * Captured in doOnSubscribe of the mark-as-read request and checked before a new one is
     * started.
     */
    private var readDisposable: Disposable? = null
    /**
     * Subscription of the latest page load, disposed at the start of every getPortions call so
     * that an older load stops emitting.
     */
    private var portionsDisposable: Disposable? = null
    override fun invoke(
        state: State,
        action: Action
    ): Observable<out GiftsFeature.Effect> = when (action) {
        is Action.Execute -> {
            when (val wish = action.wish) {
                is GiftsFeature.Wish.ApplyFilter -> {
                    Observable.just(GiftsFeature.Effect.ChangedFilter(wish.filterValue))
                }
                GiftsFeature.Wish.NextPortion -> {
                    // For example, with currentPage 3 loading begins at page 4.
                    nextPortionEffect(state)
                }
                GiftsFeature.Wish.Refresh -> {
                    refreshPortions(state)
                }
                GiftsFeature.Wish.ReportGiftsViewing -> {
                    markReceivedGiftsAsRead()
                }
                GiftsFeature.Wish.NavigationAction,
                is GiftsFeature.Wish.ShowProfile,
                GiftsFeature.Wish.HighlightedProfile,
                GiftsFeature.Wish.Exit -> {
                    // These wishes change nothing here and emit only NotModified.
                    Observable.just(GiftsFeature.Effect.NotModified)
                }
            }
        }
        is Action.ExecuteGlobalNews -> {
            Observable.just(GiftsFeature.Effect.NotModified)
        }
        Action.Initialize -> {
            // Same path as Refresh: loads from page 1 and emits Initializing first.
            refreshPortions(state)
        }
        is Action.ChangeNewGiftsCounterValue -> {
            Observable.just(GiftsFeature.Effect.ChangeNewGiftsCounterValue(action.value))
        }
    }

    /**
     * Emits LoadingPortions, then the per-page effects, then LoadingPortionsSuccess after the
     * pages complete or the predicate stops them.
     */
    private fun nextPortionEffect(state: State) = getPortions(
        state.filterValue,
        state.currentPage + 1
    )
        .subscribeOn(Schedulers.io())
        .startWith(GiftsFeature.Effect.LoadingPortions)
        .concatWith(Observable.just(GiftsFeature.Effect.LoadingPortionsSuccess))
        .observeOn(AndroidSchedulers.mainThread())

    // Requests three consecutive pages starting at the given one, one after another
    private fun loadPortionPages(
        filterValue: State.GiftsFilterByDirection,
        page: Int
    ) = Observable.concat(
        (page..page + 2).map { pageNumber ->
            when (filterValue) {
                State.GiftsFilterByDirection.Sent -> {
                    // Each page asks for 12 gifts, so starting at page 4 requests pages 4, 5 and
                    // 6.
                    repository.getSentGifts(12, pageNumber)
                }
                State.GiftsFilterByDirection.Received -> {
                    repository.getReceivedGifts(12, pageNumber)
                }
            }
        }
    )

    private fun getPortions(
        filterValue: State.GiftsFilterByDirection,
        page: Int
    ): Observable<GiftsFeature.Effect> {
        // Stops a still-running load from an earlier call before this one starts.
        portionsDisposable?.dispose()
        // Mutable int holder set to the first requested page; the same instance is handed to the
        // mapper for every page emitted.
        var requestedPage = Ref.IntRef().let { ref -> ref.element = page; ref }
        // takeUntil passes the first effect that satisfies GetPortionsPredicate and then cancels
        // the remaining pages.
        return loadPortionPages(filterValue, page)
            .map(
                GetPortionsMapper(
                    requestedPage = requestedPage,
                    page = page,
                    filterValue = filterValue
                )
            )
            .takeUntil(GetPortionsPredicate())
            .doOnSubscribe { portionsDisposable = it }
    }

    /**
     * Always starts at page 1 and emits Initializing rather than LoadingPortions first.
     */
    private fun refreshPortions(state: State) = getPortions(
        state.filterValue,
        1
    )
        .subscribeOn(Schedulers.io())
        .startWith(GiftsFeature.Effect.Initializing)
        .concatWith(Observable.just(GiftsFeature.Effect.LoadingPortionsSuccess))
        .observeOn(AndroidSchedulers.mainThread())

    // Skipped while a previous request is still running
    private fun markReceivedGiftsAsRead() = if (readDisposable == null || readDisposable?.isDisposed != false) {
        // Each result is expanded through MarkReceivedGiftsAsReadMapper into zero or more effects.
        repository.markReceivedGiftsAsRead()
            .subscribeOn(Schedulers.io())
            .flatMap(MarkReceivedGiftsAsReadMapper())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { readDisposable = it }
    } else {
        // Completes at once without effects, leaving the earlier request untouched.
        Observable.empty()
    }
}
