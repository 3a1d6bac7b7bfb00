/*
 * Defines the closed set of messages, each carrying at most one value: initial data, the profile
 * request's loading, network-error, service-error and success states, UI flags and counters, and
 * the polls request states.
 */
package belrevia.feature.profile.api.domain.profile_store

import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.profile_store.models.Polls

/**
 * Being sealed, a when expression over Msg must handle all thirteen subclasses or have an else
 * branch.
 */
sealed class Msg {
    data class Init(val initialData: ProfileStore.State.InitialData) : Msg()

    data object GetProfileLoading: Msg()
    data object GetProfileNetworkError: Msg()
    data class GetProfileServiceError(val message: String): Msg()
    data class GetProfileSuccess(val getProfileStatus: GetProfileStatus): Msg()

    data class UpdateUnreadMessageCounter(val value: Int): Msg()
    data class ContextMenuVisible(val visible: Boolean): Msg()
    data class ChangeLikeStatus(val like: Boolean): Msg()
    data class ChangeFavoriteStatus(val isFavorite: Boolean): Msg()
    data class ConfirmBlockUserVisible(val visible: Boolean): Msg()

    data object GetPollsLoading: Msg()
    data object GetPollsError: Msg()
    data class GetPollsSuccess(val polls: Polls): Msg()
}
