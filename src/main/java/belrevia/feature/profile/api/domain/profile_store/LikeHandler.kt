package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import kotlinx.coroutines.launch

internal class LikeHandler(
    private val factory: ProfileStoreFactory
) : Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.Like, Unit> {

    override fun invoke(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, intent: ProfileStore.Intent.Like) {
        // Обновляем локальное состояние (чтобы изменения сразу же применились в UI)
        // Далее посылаем запрос на обновление лайка
        scope.state().profile?.also { profile ->
            if (!profile.isLiked) {
                // Nothing happens when no profile is loaded or it is already liked, so repeated
                // Like intents send no extra request.
                scope.launch(factory.dispatchers.io) { runLike(factory, profile, scope) }
            }
        }
    }
}
