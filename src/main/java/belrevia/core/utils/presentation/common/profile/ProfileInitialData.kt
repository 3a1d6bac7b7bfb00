package belrevia.core.utils.presentation.common.profile

/**
 * What a member's profile is opened with, so its header can show before the profile loads.
 */
data class ProfileInitialData(
    val userId: Int,
    val name: String,
    val age: Int,
    val isMale: Boolean,
    val smallAvatarUrl: String?,
    val avatarUrl: String?,
)
