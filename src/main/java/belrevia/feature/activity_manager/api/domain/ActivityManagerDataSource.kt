package belrevia.feature.activity_manager.api.domain

import android.app.Activity

/**
 * The activity on screen now, or null when there is none.
 */
interface ActivityManagerDataSource {
    fun currentActivity(): Activity?
}
