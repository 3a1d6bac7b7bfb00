/*
 * Opens the profile context menu by dispatching a visibility message with true, the reverse of the
 * hide handler. The intent itself is not read.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal object ShowContextMenuHandler :
    Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.ShowContextMenu, Unit> {
    override fun invoke(
        scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>,
        intent: ProfileStore.Intent.ShowContextMenu
    ) {
        scope.dispatch(Msg.ContextMenuVisible(visible = true))
    }
}
