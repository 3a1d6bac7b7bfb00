/*
 * Handles the ShowAnotherProfile intent. It looks the requested user up in the already loaded
 * similar users and asks the factory's router to open that profile, prefilled with the data the
 * list already holds.
 */
package belrevia.feature.profile.api.domain.similar_users

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.profile.ProfileInitialData

internal class ShowAnotherProfileHandler(
    private val factory:SimilarUsersStoreFactory
):Function2<CoroutineExecutorScope<SimilarUsersStore.State, Msg, SimilarUsersStore.Action, SimilarUsersStore.Label>, SimilarUsersStore.Intent.ShowAnotherProfile, Unit> {

    override fun invoke(
        scope: CoroutineExecutorScope<SimilarUsersStore.State, Msg, SimilarUsersStore.Action, SimilarUsersStore.Label>,
        intent: SimilarUsersStore.Intent.ShowAnotherProfile
    ){

        with(scope) {
            // Nothing happens when the list is still null or has no entry with that id; if ids
            // repeat, the first match wins.
            state().similarUsers?.firstOrNull { it.userId == intent.userId }?.let {
                // Gender is reduced to a flag, so any gender other than Gender.Male gives isMale
                // false.
                factory.router.openProfile(
                    ProfileInitialData(
                        userId = it.userId,
                        name = it.name,
                        age = it.age,
                        isMale = it.gender is Gender.Male,
                        smallAvatarUrl = it.thumbPhotoUrl,
                        avatarUrl = it.mainPhotoUrl
                    )
                )
            }
        }
    }
}
