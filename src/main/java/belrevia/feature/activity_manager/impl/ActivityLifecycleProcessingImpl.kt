/*
 * Builds two pieces of state from lifecycle callbacks: a weak reference to the last resumed
 * activity, and a count of activities started but not yet stopped. Both begin empty, so the count
 * only balances if every start is seen.
 */
package belrevia.feature.activity_manager.impl

import belrevia.feature.activity_manager.api.domain.ActivityManagerDataSource
import android.app.Activity
import android.app.Application
import android.os.Bundle
import belrevia.feature.activity_manager.api.domain.ActivityLifecycleProcessing
import java.lang.ref.WeakReference

/**
 * Registered on the Application: the last resumed activity is the current one until it is
 * destroyed; the app is in the background while no activity is started.
 */
class ActivityLifecycleProcessingImpl : ActivityLifecycleProcessing, ActivityManagerDataSource,
    Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so this reference never keeps a finished activity from being collected;
     * currentActivity() may then return null.
     */
    private var current: WeakReference<Activity>? = null
    private var startedCount = 0

    override fun currentActivity(): Activity? = current?.get()

    /**
     * When moving from A to B, B starts before A stops, so the count stays at 1 or more in
     * between.
     */
    override fun isInBackground(): Boolean = startedCount == 0

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check: if B resumed before A is destroyed, current already points to B and
        // stays there.
        if (current?.get() === activity) current = null
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityPaused(activity: Activity) = Unit
}
