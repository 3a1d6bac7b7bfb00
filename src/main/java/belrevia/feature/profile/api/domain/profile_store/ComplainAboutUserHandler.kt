/*
 * Starts a complaint about the viewed user. It closes the context menu, then hands the loaded
 * profile's fields to routing.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope

internal class ComplainAboutUserHandler(
    private val factory: ProfileStoreFactory,
) : Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.ComplainAboutUser, Unit> {

    override fun invoke(
        scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>,
        intent: ProfileStore.Intent.ComplainAboutUser
    ) {
        // The menu is hidden even when no profile is loaded.
        scope.dispatch(Msg.ContextMenuVisible(visible = false))
        // With no profile in state nothing is routed. Fields map across names: name takes
        // bbsHeader, userUUID takes streetHeader, and ava is null when there is no avatar.
        scope.state().profile?.also { profile ->
            factory.routing.complainAboutUser(
                userId = profile.userId,
                name = profile.bbsHeader,
                userUUID = profile.streetHeader,
                description = profile.onlineStatus.description,
                ava = profile.photos.avatar?.url,
                photoID = profile.mediaId,
            )
        }
    }
}
