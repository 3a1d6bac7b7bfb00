package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork

/**
 * The signed-in member's profile as the app keeps it.
 */
data class MyProfile(
    val memberId: Int,
    val name: String,
    val email: String?,
    val appDefaultScreen: String,
    val trialTariff: PopupItemNetwork?,
) {
    /** Where the profile came from. */
    enum class Source { Login, Registration }
}
