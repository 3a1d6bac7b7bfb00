package belrevia.feature.profile.impl.presentation.profile

/**
 * One-off actions of the profile screen that need a Context.
 */
sealed class SharedUiData {
    data class CopyUserId(val userId: Int) : SharedUiData()
    data class Share(val subject: String, val message: String) : SharedUiData()
}
