package belrevia.feature.activity_manager.api.domain

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import io.reactivex.Maybe

/**
 * Lets non-UI code start an activity from the one in front and get its result.
 */
interface ActivityLifecycleProcessing {
    /**
     * The intent made for the activity in front is started from it; its result, or nothing when
     * no activity is in front.
     */
    fun startForResult(intentOf: (Activity) -> Intent): Maybe<ActivityResult>
}
