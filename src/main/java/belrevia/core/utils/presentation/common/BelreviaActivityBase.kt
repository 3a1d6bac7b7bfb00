package belrevia.core.utils.presentation.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the app's activities: lets non-UI code start an activity or ask for permissions and get
 * the answer as a callback.
 */
open class BelreviaActivityBase : AppCompatActivity() {

    private val requestKeys = AtomicInteger()

    /**
     * The callback gets true for RESULT_OK.
     */
    fun launchForResult(intent: Intent, onResult: (Boolean) -> Unit) =
        launchForResult(intent) { result: ActivityResult -> onResult(result.resultCode == RESULT_OK) }

    /**
     * The callback gets the whole result: its code and the intent that came back.
     */
    @JvmName("launchForActivityResult")
    fun launchForResult(intent: Intent, onResult: (ActivityResult) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activityResultRegistry.register(
            "launchForResult" + requestKeys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result -> launcher.unregister(); onResult(result) }
        launcher.launch(intent)
    }

    /** Starts an intent sender (a Play services picker); the callback gets its result. */
    fun launchIntentSenderForResult(request: IntentSenderRequest, onResult: (ActivityResult) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
        launcher = activityResultRegistry.register(
            "launchIntentSenderForResult" + requestKeys.incrementAndGet(),
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result -> launcher.unregister(); onResult(result) }
        launcher.launch(request)
    }

    /**
     * The callback gets true when any of the permissions is granted.
     */
    fun requestPermissions(permissions: List<String>, onResult: (Boolean) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activityResultRegistry.register(
            "requestPermissions" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> launcher.unregister(); onResult(result.values.any { it }) }
        launcher.launch(permissions.toTypedArray())
    }

    fun requestPermission(permission: String, onResult: (Boolean) -> Unit) =
        requestPermissions(listOf(permission), onResult)

    /**
     * Hooks for the fragments' BaseFragment: its content is ready, or it paused. No-ops here.
     */
    open fun onFragmentReady() {}

    open fun onFragmentPaused() {}

    /**
     * Hooks for a full-screen fragment (the wheel of fortune) attached or detached. No-ops here.
     */
    open fun onFragmentAttached() {}

    open fun onFragmentDetached() {}
}
