package belrevia.feature.profile.api.domain.models

/**
 * What the server said about the requested profile: the profile, or why it is not shown.
 */
sealed class GetProfileStatus {
    data class Success(val profile: Profile) : GetProfileStatus()
    data class UserNotFound(val message: String) : GetProfileStatus()
    data class UserIsInactive(val message: String) : GetProfileStatus()
    /** I block this member. */
    data class UserIsIgnoring(val message: String) : GetProfileStatus()
    /** This member blocks me. */
    data class YouHaveBeenIgnored(val message: String) : GetProfileStatus()
}
