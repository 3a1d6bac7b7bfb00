/*
 * Drives the signed-in app end to end under Robolectric. Settings open and About the app is
 * clicked; the started AboutAppActivity_ is built from the recorded intent and must show the
 * current host. Its column choice 3 is then clicked, the setting is read back from the server with
 * the test's own HTTP call, and the member's profile is refreshed through Koin. Every step waits
 * with StartApp.idleUntil, because the work is asynchronous. Both helpers read the live view tree
 * or the server on each call, so they can be polled.
 */
package start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.settings.about.AboutAppActivity_
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** From the settings, about app shows the versions and host; three search columns are kept locally, then at the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class AboutAppColumnsTest {
    /**
     * Depth-first search of the view tree, children in index order, for the first TextView whose
     * text contains the given fragment; null if none does.
     */
    private fun find(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Posts the GetMySettings form to the host the app stored in host_prefs, then pulls the quoted
     * single-digit value of the named key out of the raw JSON.
     */
    private fun serverSetting(name: String): String? {
        val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE)
            .getString("current_host", null)
        val form = FormBody.Builder().add("service", "MemberProfile").add("task", "GetMySettings").build()
        val body = OkHttpClient().newCall(Request.Builder().url("$host/api/get_rest.php").post(form).build()).execute()
            .use { it.body!!.string() }
        // For a body holding "app_default_search_cols":"3" this returns 3; an unquoted number or a
        // value of two digits returns null.
        return Regex("\"$name\":\"(\\d)\"").find(body)?.groupValues?.get(1)
    }

    @Test
    fun threeColumnsAreKeptLocallyThenAtTheServer() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openSettings()
        // Settings render asynchronously, so the row is awaited before it is clicked.
        StartApp.idleUntil { find(activity.window.decorView, "About the app") != null }
        find(activity.window.decorView, "About the app")!!.performClick()
        // Robolectric records started activities instead of launching them, so the intent is read
        // back, checked, and then used to build the activity.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AboutAppActivity_::class.java.name, started.component?.className)

        // setup() takes the built activity through create, start and resume, so its views exist.
        val about = Robolectric.buildActivity(AboutAppActivity_::class.java, started).setup().get()
        StartApp.idleUntil { find(about.window.decorView, "API ") != null }
        val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE).getString("current_host", null)!!
        // The API line must include the host the app currently talks to.
        assertTrue(find(about.window.decorView, "API ")!!.text.contains(host))

        // the columns' choice "3" (not a text that merely holds a 3, such as the host's port)
        generateSequence(listOf<View>(about.window.decorView)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().first { it is TextView && it.text.toString() == "3" }.performClick()
        // The click saves to the server asynchronously, so the stored value is polled until it
        // reads 3.
        StartApp.idleUntil { serverSetting("app_default_search_cols") == "3" }
        assertEquals("3", serverSetting("app_default_search_cols"))
        // the member's profile, fetched again, keeps the columns the server now holds
        val profile = GlobalContext.get().get<MyProfileDataSource>()
        profile.updateMyProfile()
        // The refresh completes later, so getMyProfile is polled instead of being read once.
        StartApp.idleUntil { profile.getMyProfile().columnType == MyProfile.ColumnType.ThreeColumn }
        assertEquals(MyProfile.ColumnType.ThreeColumn, profile.getMyProfile().columnType)
        // Stopped last, because the setting reads and the profile refresh above both need the
        // backend.
        backend.stop()
    }
}
