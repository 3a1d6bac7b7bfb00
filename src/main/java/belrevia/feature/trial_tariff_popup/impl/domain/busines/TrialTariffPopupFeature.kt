/*
 * An MVICore feature with three parts. The actor turns each wish into a stream of effects, the
 * reducer folds effects into State, and the news publisher turns some effects into one-off events
 * for the screen. A purchase streams the repository's payment results as Buying, then either
 * Bought and Closed or BuyFailed. When the popup enables a last-try warning, the first close shows
 * that warning instead of closing.
 */
package belrevia.feature.trial_tariff_popup.impl.domain.busines

import belrevia.core.network.api.core.ApiResult
import belrevia.feature.get_abonement.api.domain.AbonementRepository
import belrevia.feature.popups.api.domain.models.PopupItem
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature.Effect
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature.News
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature.Wish
import belrevia.feature.trial_tariff_popup.impl.domain.busines.state.State
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable

/**
 * A trial-tariff paywall: the member picks a plan and buys it through the subscription's
 * repository (Google Play, then the server); leaving asks once when the popup has a loss warning.
 * [lastTryWarning] is that warning's title and message.
 */
class TrialTariffPopupFeature(
    popupItem: PopupItem,
    repository: AbonementRepository,
    lastTryWarning: Pair<String, String>,
) : ActorReducerFeature<Wish, Effect, State, News>(
    initialState = State.of(popupItem),
    actor = { state, wish -> act(repository, state, wish) },
    reducer = { state, effect -> reduce(state, effect) },
    newsPublisher = { _, effect, _ -> news(effect, lastTryWarning) },
) {

    sealed class Wish {
        data class SelectTariff(val productId: String) : Wish()
        data object Buy : Wish()
        data object Close : Wish()
    }

    sealed class Effect {
        data class TariffSelected(val tariff: State.TariffData) : Effect()
        data object Buying : Effect()
        data object Bought : Effect()
        data class BuyFailed(val message: String) : Effect()
        data object LastTryWarningShown : Effect()
        data object Closed : Effect()
    }

    sealed class News {
        data class TransactionError(val message: String) : News()
        data object TransactionSuccess : News()
        data object ClosePopup : News()
        data class ShowLastTryWarning(val title: String, val message: String) : News()
    }

    private companion object {
        /**
         * SelectTariff matches the id against the three plan slots. Slots with an empty id never
         * match, so an unknown or empty id emits nothing and the selection stays as it is.
         */
        fun act(repository: AbonementRepository, state: State, wish: Wish): Observable<out Effect> = when (wish) {
            is Wish.SelectTariff -> listOf(state.firstTariff, state.secondTariff, state.thirdTariff)
                .firstOrNull { it.productId.isNotEmpty() && it.productId == wish.productId }
                ?.let { Observable.just(Effect.TariffSelected(it)) } ?: Observable.empty()
            // concatMap keeps each result's effects in order. The flow is collected on the IO
            // dispatcher, and its effects move to the main thread before they reach the reducer.
            Wish.Buy -> {
                val tariff = state.selectedTariff
                // A Buy with no chosen plan, or while isBuying is set, emits nothing. isBuying is
                // set only once the repository reports Loading.
                if (tariff == null || state.isBuying) Observable.empty()
                else repository.observeAbonementPayment(tariff.productId).asObservable(Dispatchers.IO)
                    .concatMap { result ->
                        when (result) {
                            ApiResult.Loading -> Observable.just(Effect.Buying)
                            // A paid plan closes the paywall.
                            is ApiResult.Success -> Observable.just(Effect.Bought, Effect.Closed)
                            is ApiResult.ServiceError -> Observable.just(Effect.BuyFailed(result.message))
                            is ApiResult.NetworkError -> Observable.just(Effect.BuyFailed(result.throwable.message.orEmpty()))
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            }
            // The first Close on a popup with a loss warning emits LastTryWarningShown, which sets
            // the flag and sends the warning. A later Close, or any Close without a warning, emits
            // Closed. Example with the warning enabled: Close shows the warning, and Close again
            // closes the popup.
            Wish.Close -> Observable.just(
                if (state.lastTryWarningEnabled && !state.lastTryWarningShown) Effect.LastTryWarningShown else Effect.Closed
            )
        }

        fun reduce(state: State, effect: Effect): State = when (effect) {
            is Effect.TariffSelected -> state.copy(selectedTariff = effect.tariff)
            Effect.Buying -> state.copy(isBuying = true)
            // Both outcomes clear isBuying, so Buy is accepted again after a failure.
            Effect.Bought, is Effect.BuyFailed -> state.copy(isBuying = false)
            Effect.LastTryWarningShown -> state.copy(lastTryWarningShown = true)
            // Closed leaves the state as it is; it matters only for the ClosePopup news.
            Effect.Closed -> state
        }

        /**
         * TariffSelected and Buying send no news; the screen sees them only through the state.
         */
        fun news(effect: Effect, lastTryWarning: Pair<String, String>): News? = when (effect) {
            is Effect.BuyFailed -> News.TransactionError(effect.message)
            Effect.Bought -> News.TransactionSuccess
            Effect.LastTryWarningShown -> News.ShowLastTryWarning(lastTryWarning.first, lastTryWarning.second)
            Effect.Closed -> News.ClosePopup
            else -> null
        }
    }
}
