/*
 * Loads the guest list from the repository on each Refresh and turns a chosen guest into a
 * ShowProfile news. With no bootstrapper, nothing loads until the first Refresh arrives. Every
 * load emits Loading and then Loaded or Failed, on the main thread.
 */
package com.bratevan.net.features.main.guests

import belrevia.core.network.api.domain.models.core.EntityWrapper
import com.badoo.mvicore.feature.ActorReducerFeature
import com.bratevan.net.models.entities.main.guests.Guest
import com.bratevan.net.repositories.main.guests.GuestsRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The members who visited the signed-in member's profile, loaded from the server on Refresh (each
 * time a guests screen shows: the feature is shared by the guests screens in the back stack); a
 * guest opens that member's profile.
 */
class GuestsFeature(repository: GuestsRepository) : ActorReducerFeature<GuestsFeature.Wish, GuestsFeature.Effect, GuestsFeature.State, GuestsFeature.News>(
    initialState = State(),
    actor = { _, wish ->
        when (wish) {
            // This is a single request for page 1 with PAGE_SIZE as its limit. Success with null
            // data gives an empty list. On failure the current guests stay, and the UserError
            // message or an empty string is recorded.
            Wish.Refresh -> repository.getGuests(limit = PAGE_SIZE, page = 1)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> { if (it.state.isSuccess()) Effect.Loaded(it.data.orEmpty()) else Effect.Failed((it.state as? EntityWrapper.State.UserError)?.message) }
                .startWith(Effect.Loading)
            is Wish.ShowProfile -> Observable.just(Effect.ProfileChosen(wish.guest))
        }
    },
    reducer = { state, effect ->
        when (effect) {
            // Because error is cleared here, a failure's message lasts only until the next Refresh
            // starts.
            Effect.Loading -> state.copy(isLoading = true, error = null)
            is Effect.Loaded -> state.copy(isLoading = false, guests = effect.guests)
            is Effect.Failed -> state.copy(isLoading = false, error = effect.message.orEmpty())
            is Effect.ProfileChosen -> state
        }
    },
    newsPublisher = { _, effect, _ ->
        when (effect) {
            is Effect.ProfileChosen -> News.ShowProfile(effect.guest)
            is Effect.Failed -> News.Failed(effect.message)
            else -> null
        }
    },
) {
    // error is null before and during a load, and non-null, possibly empty, after a failure.
    data class State(val guests: List<Guest> = emptyList(), val isLoading: Boolean = false, val error: String? = null)

    sealed class Wish {
        data object Refresh : Wish()
        data class ShowProfile(val guest: Guest) : Wish()
    }

    sealed class Effect {
        data object Loading : Effect()
        data class Loaded(val guests: List<Guest>) : Effect()
        data class Failed(val message: String?) : Effect()
        data class ProfileChosen(val guest: Guest) : Effect()
    }

    sealed class News {
        data class ShowProfile(val guest: Guest) : News()
        data class Failed(val message: String?) : News()
    }

    private companion object {
        /**
         * This is the limit of the only page ever requested.
         */
        const val PAGE_SIZE = 50
    }
}
