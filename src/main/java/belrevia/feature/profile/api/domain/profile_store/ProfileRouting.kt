package belrevia.feature.profile.api.domain.profile_store

import belrevia.core.utils.domain.models.ChatInitialData

/**
 * The screens the profile leads to outside itself.
 */
interface ProfileRouting {
    fun showChat(initialData: ChatInitialData)

    fun complainAboutUser(
        userId: Int,
        name: String?,
        userUUID: String?,
        description: String?,
        ava: String?,
        photoID: Int?,
    )
}

/**
 * Leaving the profile, and the polls screen.
 */
interface ProfileNavigator {
    fun exit()

    fun openPolls()
}
