/*
 * Loads the member's support inquiries from the repository once at start, through the
 * bootstrapper, and again on each Refresh. The actor ignores both state and wish, so every wish
 * runs the same load: Loading, then Loaded or Failed on the main thread.
 */
package com.bratevan.net.features.main.help

import belrevia.core.network.api.domain.models.core.EntityWrapper
import com.badoo.mvicore.feature.ActorReducerFeature
import com.bratevan.net.repositories.main.help.HelpRepository
import com.bratevan.net.repositories.main.help.InquiriesNetwork
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Help: the member's inquiries with the support's answers, loaded at the start and on Refresh.
 */
class HelpFeature(repository: HelpRepository) : ActorReducerFeature<HelpFeature.Wish, HelpFeature.Effect, HelpFeature.State, Nothing>(
    initialState = State(),
    bootstrapper = { Observable.just(Wish.Refresh) },
    actor = { _, _ ->
        repository.getInquiries()
            .observeOn(AndroidSchedulers.mainThread())
            .map<Effect> { if (it.state.isSuccess()) Effect.Loaded(it.data.orEmpty()) else Effect.Failed((it.state as? EntityWrapper.State.UserError)?.message.orEmpty()) }
            .startWith(Effect.Loading)
    },
    reducer = { state, effect ->
        when (effect) {
            // The old inquiries stay visible while a refresh runs, and only the error is cleared.
            Effect.Loading -> state.copy(isLoading = true, error = null)
            is Effect.Loaded -> state.copy(isLoading = false, inquiries = effect.inquiries)
            is Effect.Failed -> state.copy(isLoading = false, error = effect.message)
        }
    },
) {
    // After a failure, error holds the UserError message or an empty string, never null.
    data class State(val inquiries: List<InquiriesNetwork.Inquiry> = emptyList(), val isLoading: Boolean = false, val error: String? = null)

    sealed class Wish {
        data object Refresh : Wish()
    }

    sealed class Effect {
        data object Loading : Effect()
        data class Loaded(val inquiries: List<InquiriesNetwork.Inquiry>) : Effect()
        data class Failed(val message: String) : Effect()
    }
}
