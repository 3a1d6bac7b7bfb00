/*
 * Loads a list of country calling codes once the feature starts, then answers requests for the
 * selected code and for codes filtered by a search text. The bootstrapper sends Init, and the
 * actor turns it into a repository load that emits Initialize and then a success or error effect
 * on the main thread. The reducer keeps the loaded codes and the selection in State. The
 * post-processor follows a successful load with a filter pass, and the news publisher turns most
 * effects into News for the screen. The actor's disposable field is shared between Init and later
 * wishes so that a load still in progress is not started twice.
 */
package belrevia.feature.phone_number.api.domain.business

import com.badoo.mvicore.feature.BaseFeature
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.feature.phone_number.api.domain.CountryCallingCodesRepository
import belrevia.feature.phone_number.api.domain.models.CountryPhoneCode
import belrevia.feature.phone_number.api.domain.models.GetCountryCallingCodesResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each Wish reaches the actor wrapped in Action.Execute, so the actor tells bootstrap work apart
 * from user requests by the Action type.
 */
class CountryCallingCodesFeature(repository: CountryCallingCodesRepository) : BaseFeature<CountryCallingCodesFeature.Wish, CountryCallingCodesFeature.Action, CountryCallingCodesFeature.Effect, CountryCallingCodesFeature.State, CountryCallingCodesFeature.News>(
    initialState = State(),
    bootstrapper = BootstrapperImpl(),
    wishToAction = { Action.Execute(it) },
    actor = ActorImpl(repository),
    reducer = ReducerImpl(),
    postProcessor = PostProcessorImpl(),
    newsPublisher = NewsPublisherImpl()
) {

    // Emits a single Init, so a load starts as soon as the feature is built, before any wish
    // arrives.
    class BootstrapperImpl : () -> Observable<Action> {
        override fun invoke(): Observable<Action> {
            return Observable.just(Action.Init)
        }
    }

    sealed class Wish {
        object GetSelectedCallingCode: Wish()
        data class GetFilteredCallingCodes(val search: String): Wish()
    }

    sealed class Action {
        object Init: Action()
        data class Execute(val wish: Wish) : Action()
    }

    // callingCodes and selectedCallingCode stay null until a successful load. search holds the
    // text of a filter request that arrived before the codes were loaded.
    data class State(
        val loadingCodes: Boolean = false,
        val callingCodes: List<CountryPhoneCode>? = null,
        val selectedCallingCode: CountryPhoneCode? = null,
        val callingCodesFiltered: List<CountryPhoneCode>? = null,
        val search: String = ""
    )

    sealed class Effect {
        object Initialize: Effect()
        object InitializedError: Effect()
        data class InitializedSuccess(
            val countryCallingCodes: List<CountryPhoneCode>,
            val selectedCountryCallingCode: CountryPhoneCode
        ): Effect()
        data class Filtered (val countryCallingCodes: List<CountryPhoneCode>): Effect()
        data class SearchChanged(val search: String): Effect()
        data class ForwardingSelectedCallingCode(val countryCallingCode: CountryPhoneCode): Effect()
    }

    sealed class News {
        object Initialize: News()
        object InitializedError: News()
        data class FilteredCallingCodes (val countryCallingCodes: List<CountryPhoneCode>): News()
        data class SelectedCallingCode(val selectedCallingCode: CountryPhoneCode): News()
    }

    class ActorImpl(private val repository: CountryCallingCodesRepository) : (State, Action) -> Observable<out Effect> {
        /**
         * Holds the subscription of the most recent load. The actor reads it to decide whether a
         * new load is needed.
         */
        private var disposable: Disposable? = null

        private fun load(): Observable<Effect> {
            // The result is cast to EntityWrapper and read on the io scheduler. Effects are
            // delivered on the main thread, with Initialize emitted first so the reducer can set
            // loadingCodes before any result arrives.
            return repository.getCountryCallingCodes().cast(EntityWrapper::class.java)
                .subscribeOn(Schedulers.io())
                .map {
                    // Any state other than Success yields InitializedError. The old codes in State
                    // stay as they were and only loadingCodes is cleared.
                    if (it.state == EntityWrapper.State.Success) {
                        val list = (it.data!! as GetCountryCallingCodesResult).countryCallingCodes
                        val code = (it.data!! as GetCountryCallingCodesResult).selectedCountryCallingCode
                        Effect.InitializedSuccess (list, code)
                    } else Effect.InitializedError
                }
                .startWith(Effect.Initialize)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposable = it }
        }

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            return when(action) {
                is Action.Init -> load()
                is Action.Execute -> {
                    when (action.wish) {
                        is Wish.GetSelectedCallingCode -> {
                            // When a code is already selected it is sent back at once. Otherwise
                            // the selection can only come from a load.
                            state.selectedCallingCode?.let {
                                Observable.just(Effect.ForwardingSelectedCallingCode(it))
                            } ?: run {
                                // A running load is not started again
                                disposable?.let {
                                    // If the last load's subscription reports disposed, a fresh
                                    // load runs. Its InitializedSuccess then publishes the
                                    // selected code as news.
                                    if (!it.isDisposed) Observable.empty() else load()
                                } ?: run { load() }
                            }
                        }
                        is Wish.GetFilteredCallingCodes -> {
                            // Before a successful load there is nothing to filter; the search is
                            // kept for the filter that follows the load.
                            state.callingCodes?.let {
                                // An empty search returns a copy of all codes. Otherwise each name
                                // is matched as a substring, ignoring case; for example "ge" keeps
                                // "Germany" and "Georgia".
                                val list = if ((action.wish as Wish.GetFilteredCallingCodes).search.isEmpty()) ArrayList(it) else
                                    it.filter { item -> item.name.contains((action.wish as Wish.GetFilteredCallingCodes).search, true) }
                                Observable.just(Effect.Filtered(list))
                            } ?: Observable.just(Effect.SearchChanged((action.wish as Wish.GetFilteredCallingCodes).search))
                        }
                    }
                }
            }
        }
    }

    // Filtered replaces only callingCodesFiltered and leaves search untouched.
    // ForwardingSelectedCallingCode falls into the else branch and does not change state.
    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            return when(effect) {
                is Effect.Initialize -> state.copy(loadingCodes = true)
                is Effect.InitializedError -> state.copy(loadingCodes = false)
                is Effect.InitializedSuccess -> state.copy(
                    callingCodes = effect.countryCallingCodes,
                    loadingCodes = false,
                    selectedCallingCode = effect.selectedCountryCallingCode
                )
                is Effect.Filtered -> state.copy(
                    callingCodesFiltered = effect.countryCallingCodes
                )
                is Effect.SearchChanged -> state.copy(search = effect.search)
                else -> state
            }
        }
    }

    // Receives the state after the reducer has applied the effect. On success it reruns the filter
    // with the stored search, so a search typed during loading is applied to the new list; with no
    // stored search the full list is returned.
    class PostProcessorImpl : (Action, Effect, State) -> Action? {
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when (effect) {
                is Effect.InitializedSuccess -> Action.Execute(Wish.GetFilteredCallingCodes(state.search))
                else -> null
            }
        }
    }

    // Both a fresh load and a forwarded selection produce SelectedCallingCode news. SearchChanged
    // produces no news, since nothing has been filtered yet.
    class NewsPublisherImpl : (Action, Effect, State) -> News? {
        override fun invoke(action: Action, effect: Effect, state: State): News? {
            return when {
                effect is Effect.Initialize -> News.Initialize
                effect is Effect.InitializedSuccess -> News.SelectedCallingCode(effect.selectedCountryCallingCode)
                effect is Effect.InitializedError -> News.InitializedError
                effect is Effect.ForwardingSelectedCallingCode -> News.SelectedCallingCode(effect.countryCallingCode)
                effect is Effect.Filtered -> News.FilteredCallingCodes(effect.countryCallingCodes)
                else -> null
            }
        }
    }
}
