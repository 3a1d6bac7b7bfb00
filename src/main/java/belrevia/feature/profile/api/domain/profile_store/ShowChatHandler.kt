/*
 * Navigates to a chat with the viewed user. It packs the profile loaded in state into
 * ChatInitialData for routing.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.utils.domain.models.ChatInitialData

internal class ShowChatHandler(
    private val factory: ProfileStoreFactory,
) : Function2<CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, ProfileStore.Intent.ShowChat, Unit> {

    override fun invoke(scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>, intent: ProfileStore.Intent.ShowChat) {
        // Nothing happens when no profile is loaded. Online status is reduced to its isOnline
        // flag, imageUrl is null without an avatar, and the whole photos object is passed as
        // chatProfile.
        scope.state().profile?.also { profile ->
            factory.routing.showChat(
                ChatInitialData(
                    userId = profile.userId,
                    name = profile.name,
                    bbsHeader = profile.bbsHeader,
                    streetHeader = profile.streetHeader,
                    statusOnline = profile.onlineStatus.isOnline,
                    mediaID = profile.mediaId,
                    imageUrl = profile.photos.avatar?.url,
                    urlApi = profile.urlApi,
                    chatProfile = profile.photos
                )
            )
        }
    }
}
