/*
 * Responds to a block-user intent only by showing the block confirmation. No blocking happens
 * here, and the intent's own data is never read.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal object BlockUserHandler :
    Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.BlockUser, Unit> {
    override fun invoke(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, intent: ProfileStore.Intent.BlockUser) {
        scope.dispatch(Msg.ConfirmBlockUserVisible(visible = true))
    }
}
