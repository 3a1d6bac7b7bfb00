/*
 * Public contract of the similar users store. State holds the current user id and the loaded list,
 * intents either select a user or open a listed profile, and the bootstrapper emits one Init
 * action.
 */
package belrevia.feature.profile.api.domain.similar_users

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import belrevia.feature.profile.api.domain.similar_users.models.SimilarUser

interface SimilarUsersStore : Store<SimilarUsersStore.Intent, SimilarUsersStore.State, SimilarUsersStore.Label> {

    /**
     * Both fields start as null; userId is set by an Init message and similarUsers by a success
     * message.
     */
    data class State(
        val userId: Int? = null,
        val similarUsers: List<SimilarUser>? = null,
    )

    sealed class Intent {
        data class Init(val userId: Int) : Intent()
        data class ShowAnotherProfile(val userId: Int):Intent()
    }

    abstract class Label

    sealed class Action {
        data object Init : Action()
    }
    /**
     * Sends Action.Init once, when initialized; dispose and invoke do nothing.
     */
    class BootstrapperImpl : Bootstrapper<Action> {
        override fun init(actionConsumer: (Action) -> Unit) {
            actionConsumer(Action.Init)
        }

        override fun dispose() {
        }

        override fun invoke() {
        }
    }
}
