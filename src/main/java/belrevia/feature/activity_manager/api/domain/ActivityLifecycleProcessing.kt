package belrevia.feature.activity_manager.api.domain

import android.app.Activity

/**
 * Follows the app's activities: the one in front, and whether the app is in the background.
 */
interface ActivityLifecycleProcessing {
    /** The activity in front; null when none is. */
    fun currentActivity(): Activity?

    fun isInBackground(): Boolean
}
