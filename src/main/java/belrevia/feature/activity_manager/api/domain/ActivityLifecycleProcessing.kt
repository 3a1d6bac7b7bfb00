package belrevia.feature.activity_manager.api.domain

/**
 * Follows the app's activities: the current one, and whether the app is in the background.
 */
interface ActivityLifecycleProcessing : ActivityManagerDataSource {
    fun isInBackground(): Boolean
}
