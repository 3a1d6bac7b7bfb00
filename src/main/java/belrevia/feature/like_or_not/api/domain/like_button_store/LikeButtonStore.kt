/*
 * Declares an MVIKotlin store for a like button. Its intents bind it to a member, request a like,
 * route to chat or hide match likes. State holds both sides' gender and photo plus like, match and
 * lock status, and LimitLikes is the only one-off label. The bootstrapper feeds the store from the
 * global news stream, turning each LikeUserNews into a SetLike action.
 */
package belrevia.feature.like_or_not.api.domain.like_button_store

import com.arkivanov.mvikotlin.core.store.Bootstrapper
import com.arkivanov.mvikotlin.core.store.Store

import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LikeUserNews
import belrevia.feature.like_or_not.api.domain.models.LikeResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface LikeButtonStore :
    Store<LikeButtonStore.Intent, LikeButtonStore.State, LikeButtonStore.Label> {

    sealed class Intent {
        data class Init(
            val userId: Int,
            val gender: Gender,
            val photoUrl: String,
            val isLike: Boolean
        ) : Intent()

        data object Like : Intent()
        data object RouteChat : Intent()
        data object HideMatchLikes : Intent()

    }

    /**
     * Only myGender and myPhotoUrl must be given; every member field has a default, and userId's
     * default is null.
     */
    data class State(
        val myGender: Gender,
        val myPhotoUrl: String,
        val userId: Int? = null,
        val gender: Gender = Gender.Female,
        val photoUrl: String = "",
        val isLike: Boolean = false,
        val isMatch: Boolean = false,
        val lock: LikeResult.Lock? = null
    )

    sealed class Label {
        data object LimitLikes : Label()
    }

    sealed class Action {
        data class SetLike(val userId: Int) : Action()
    }

    class BootstrapperImpl(
        private val globalNewsDataSource: GlobalNewsDataSource,
        private val dispatchersProvider: DispatchersProvider
    ) : Bootstrapper<Action> {
        override fun invoke() {

        }

        /**
         * Set by init and cancelled by dispose; it stays null if init never ran, so dispose then
         * does nothing.
         */
        private var job: Job? = null

        override fun dispose() {
            job?.cancel()
        }

        // Turns incoming like news into SetLike actions
        override fun init(actionConsumer: (Action) -> Unit) {
            // The scope is built on the spot, so this job is the only handle that can stop the
            // collection.
            job = CoroutineScope(dispatchersProvider.io).launch {
                globalNewsDataSource.observeNews()
                    .filter { it is LikeUserNews }
                    .map { it as LikeUserNews }
                    .collect { news ->
                        withContext(dispatchersProvider.main) {
                            actionConsumer(Action.SetLike(news.userId))
                        }
                    }
            }
        }
    }
}
