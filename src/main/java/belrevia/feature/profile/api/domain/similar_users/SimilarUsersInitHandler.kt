/*
 * Handles the Init intent. When the requested user differs from the one in state, it records the
 * new id and starts loading similar users on the factory's IO dispatcher.
 */
package belrevia.feature.profile.api.domain.similar_users

import android.util.Log
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import kotlinx.coroutines.launch

internal class SimilarUsersInitHandler(
    private val factory:SimilarUsersStoreFactory
):Function2<CoroutineExecutorScope<SimilarUsersStore.State, Msg, SimilarUsersStore.Action, SimilarUsersStore.Label>, SimilarUsersStore.Intent.Init, Unit> {

    override fun invoke(
        scope: CoroutineExecutorScope<SimilarUsersStore.State, Msg, SimilarUsersStore.Action, SimilarUsersStore.Label>,
        intent: SimilarUsersStore.Intent.Init
    ){

        with(scope) {
            // A repeated Init for the same user is ignored, so loading runs only when the user
            // changes.
            if (state().userId != intent.userId){
                 // The id is dispatched before the launch, so a quick second Init for the same
                 // user already fails the check above.
                 dispatch(Msg.Init(userId = intent.userId))

                Log.e("SimilarUsersStore","onIntent<Intent.Init> state.userId ${state().userId} it.userId ${intent.userId}")
                launch(
                    context = factory.dispatchers.io,
                    block = loadSimilarUsers(factory, intent, scope)
                )
            }
        }
    }
}
