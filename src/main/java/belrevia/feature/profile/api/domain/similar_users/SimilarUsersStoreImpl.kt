/*
 * Builds the similar users store by delegating to an MVIKotlin store from the factory's store
 * factory, with the executor running on the main dispatcher. Intents go to two handler classes,
 * which dispatch Msg values, and the private reducer turns each message into a new State copy.
 */
package belrevia.feature.profile.api.domain.similar_users

import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory

internal class SimilarUsersStoreImpl(
    storeFactory: SimilarUsersStoreFactory
) : SimilarUsersStore, Store<SimilarUsersStore.Intent, SimilarUsersStore.State, SimilarUsersStore.Label> by storeFactory.storeFactory.create<SimilarUsersStore.Intent, SimilarUsersStore.Action, Msg, SimilarUsersStore.State, SimilarUsersStore.Label>(
    name = "SimilarUsersStore",
    autoInit = true,
    initialState = SimilarUsersStore.State(),
    executorFactory = coroutineExecutorFactory(
        mainContext = storeFactory.dispatchers.main
    ) {
        /**
         * Each intent type goes to its own handler, which receives the executor scope and the
         * intent.
         */
        onIntent<SimilarUsersStore.Intent.Init>(SimilarUsersInitHandler(storeFactory))
        onIntent<SimilarUsersStore.Intent.ShowAnotherProfile>(ShowAnotherProfileHandler(storeFactory))
    },
    reducer = { msg: Msg ->
        reduce(msg = msg)
    }
) {
    private companion object {

        /**
         * Each message replaces only its own field, so a new user id keeps the previous list in
         * state until a success message replaces it.
         */
        private fun SimilarUsersStore.State.reduce(msg: Msg): SimilarUsersStore.State = when (msg) {
            is Msg.Init -> {
                copy(userId = msg.userId,)
            }
            is Msg.GetSimilarUsersSuccess -> {
                copy(similarUsers = msg.items)
            }

        }
    }

}
