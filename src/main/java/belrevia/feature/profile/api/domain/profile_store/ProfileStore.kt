package belrevia.feature.profile.api.domain.profile_store

import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.profile.api.domain.models.GetProfileStatus
import belrevia.feature.profile.api.domain.models.Profile
import belrevia.feature.profile.api.domain.profile_store.models.Polls
import com.arkivanov.mvikotlin.core.store.Store

/**
 * Another member's profile: loads it with the member's polls, likes, adds to favourites, blocks
 * and unblocks, and leads to the chat, the complaint and sharing.
 */
interface ProfileStore : Store<ProfileStore.Intent, ProfileStore.State, ProfileStore.Label> {

    sealed class Intent {
        data class Init(val initialData: State.InitialData) : Intent()
        data object Refresh : Intent()
        data object SwitchFavorite : Intent()
        data object Like : Intent()
        data object ShowContextMenu : Intent()
        data object HideContextMenu : Intent()
        data object ShowChat : Intent()
        data object ComplainAboutUser : Intent()
        data object BlockUser : Intent()
        data object ConfirmBlockUser : Intent()
        data object CancelBlockUser : Intent()
        data object UnblockUser : Intent()
        data object Share : Intent()
        data object CopyUserId : Intent()
        data object NavigateToPolls : Intent()
        data object GetMoreVotedPolls : Intent()
        data object Exit : Intent()
    }

    sealed class Action {
        /** A news of the app-wide news bus. */
        data class ReceiveNews(val news: Any) : Action()
    }

    sealed class Label {
        data class Share(val url: String, val message: String) : Label()
        data class CopyUserId(val text: Int) : Label()
    }

    /**
     * getProfileStatus is null until the first answer; loading and the two errors are kept beside
     * it, so a failed refresh keeps the profile shown before.
     */
    data class State(
        val initialData: InitialData? = null,
        val isLoading: Boolean = false,
        val isNetworkError: Boolean = false,
        val serviceErrorMessage: String? = null,
        val getProfileStatus: GetProfileStatus? = null,
        val unreadMessageCount: Int = 0,
        val isContextMenuVisible: Boolean = false,
        val isConfirmBlockUserVisible: Boolean = false,
        val isPollsLoading: Boolean = false,
        val isPollsError: Boolean = false,
        val polls: Polls? = null,
    ) {
        val profile: Profile?
            get() = (getProfileStatus as? GetProfileStatus.Success)?.profile

        /**
         * The member to show, with what the opening screen already knew of it.
         */
        data class InitialData(
            val userId: Int,
            val data: ProfileInitialData? = null,
        )
    }
}
