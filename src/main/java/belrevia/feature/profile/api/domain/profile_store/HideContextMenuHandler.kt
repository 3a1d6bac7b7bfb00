/*
 * Closes the profile context menu when the hide intent arrives by dispatching a visibility message
 * with false. The intent carries nothing that is read.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal object HideContextMenuHandler :
    Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.HideContextMenu, Unit> {
    override fun invoke(
        scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>,
        intent: ProfileStore.Intent.HideContextMenu
    ) {
        scope.dispatch(Msg.ContextMenuVisible(visible = false))
    }
}
