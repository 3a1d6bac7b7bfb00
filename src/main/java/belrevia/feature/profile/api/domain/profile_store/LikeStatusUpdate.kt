/*
 * Toggles a profile's favorite status in the repository based on its current flag. Start and
 * collect callbacks are built from the factory and scope.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.feature.profile.api.domain.models.Profile
import kotlinx.coroutines.flow.onStart

internal suspend fun updateLikeStatus(
    factory: ProfileStoreFactory,
    profile: Profile,
    scope: CoroutineExecutorScope<ProfileStore.State, Msg, *, *>
) {
    // A favorite profile is removed from favorites and any other is added. The function suspends
    // until the chosen flow completes.
    if (profile.isFavorite) {
        factory.repository
            .removeFromFavorites(profile.userId)
            .onStart { likeStart(factory, scope) }
            .collect(likeCollector(factory, scope))
    } else {
        factory.repository
            .addToFavorites(profile.userId)
            .onStart { unlikeStart(factory, scope) }
            .collect(unlikeCollector(factory, scope))
    }
}
