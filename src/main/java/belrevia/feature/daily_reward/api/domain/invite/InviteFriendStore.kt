/*
 * This is the store contract for the invite-a-friend screen. The view sends three intents: exit,
 * copy the link, and report that the link was shared. The state holds the friend's name, the link,
 * the message and the task's progress. Copying and sharing leave the store as labels.
 */
package belrevia.feature.daily_reward.api.domain.invite

import belrevia.core.utils.domain.models.Gender
import com.arkivanov.mvikotlin.core.store.Store

/**
 * Invite a friend: copy or share the member's invite link, and see how far the task is.
 */
interface InviteFriendStore : Store<InviteFriendStore.Intent, InviteFriendStore.State, InviteFriendStore.Label> {

    sealed class Intent {
        data object Exit : Intent()
        data object CopyLink : Intent()
        data object Shared : Intent()
    }

    data class State(
        val gender: Gender = Gender.Male,
        val friendName: String = "",
        val link: String = "",
        val message: String = "",
        val taskName: String = "",
        val taskDescription: String = "",
        val progress: Float = 0f,
        val taskCompleted: Boolean = false,
    )

    /**
     * The labels carry everything the view needs to copy or share the link, so the view does not
     * have to read the state for it.
     */
    sealed class Label {
        data class CopyLink(val link: String) : Label()
        data class ShareLink(val friendName: String, val message: String, val link: String) : Label()
    }
}
