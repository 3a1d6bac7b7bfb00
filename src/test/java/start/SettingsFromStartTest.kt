package start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.ui.fragments.main.SettingsFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * From the drawer's settings: the categories come from the server, a category's dialog shows its
 * items, and an item switched there is saved at the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SettingsFromStartTest {

    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun serverSetting(name: String): String? {
        val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE)
            .getString("current_host", null)
        val form = FormBody.Builder().add("service", "MemberProfile").add("task", "GetMySettings").build()
        val body = OkHttpClient().newCall(Request.Builder().url("$host/api/get_rest.php").post(form).build()).execute()
            .use { it.body!!.string() }
        return Regex("\"$name\":\"(\\d)\"").find(body)?.groupValues?.get(1)
    }

    @Test
    fun aSettingSwitchedInItsCategoryIsSavedAtTheServer() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openSettings()
        val root = activity.window.decorView
        StartApp.idleUntil { find(root, "Notifications") != null }

        find(root, "Notifications")!!.performClick()
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // This is a local function, so each call searches again. The cast gives null when the
        // dialog or its text is absent.
        fun item() = settings.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            ?.dialog?.window?.decorView?.let { find(it, "New messages") } as CheckedTextView?
        StartApp.idleUntil { item() != null }
        assertTrue(item()!!.isChecked)
        assertEquals("1", serverSetting("mobile_app_notification"))

        item()!!.performClick()
        // Waits for both the server value and the checkbox to flip. idleUntil only returns after
        // about 20 s, so the asserts below report a timeout.
        StartApp.idleUntil { serverSetting("mobile_app_notification") == "0" && item()?.isChecked == false }
        assertEquals("0", serverSetting("mobile_app_notification"))
        assertEquals(false, item()!!.isChecked)
        backend.stop()
    }
}
