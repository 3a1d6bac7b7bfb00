/*
 * Walks a signed-in member from the drawer's My profile into About member under Robolectric. It
 * checks the shown member id, a restore that finds nothing, and profile deletion. An empty compose
 * rule finds nodes in whichever activity is showing. Every step is awaited with
 * StartApp.idleUntil, because screens and server answers arrive asynchronously. After deletion the
 * test posts its own sign-in form to the stored host and expects the server to reject it.
 */
package start

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import belrevia.feature.auth.impl.presentation.AuthFragment
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * My profile's about member: the member's id; restoring purchases finds none (the billing stand-in holds none);
 * the profile deleted after the server's warning ends the session, and the member can no longer
 * sign in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class AboutMemberFromMyProfileTest {
    /**
     * createEmptyComposeRule launches nothing itself; the activity that StartApp starts supplies
     * the Compose content it queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Needs exactly one clickable node with exactly this text; onNode fails on none or on several.
     */
    private fun tap(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    @Test
    fun restoreFindsNoneAndDeleteEndsSession() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Opens My profile as if the drawer item were chosen, without opening the drawer.
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("About member") }
        tap("About member")
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Restore purchases") }
        // the member signed up third at the stand-in
        assertTrue(compose.has("Member id: 3"))

        tap("Restore purchases")
        StartApp.idleUntil { compose.waitForIdle(); compose.has("No purchases to restore") }
        assertTrue(compose.has("No purchases to restore"))
        // The result dialog is dismissed so Delete profile can be tapped.
        tap("Ok")

        tap("Delete profile")
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Your profile, photos and messages will be deleted for good.") }
        tap("Delete")
        // The ended session brings back the sign-in fragment, so the last fragment is polled until
        // it is AuthFragment.
        StartApp.idleUntil { compose.waitForIdle(); activity.supportFragmentManager.fragments.lastOrNull() is AuthFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is AuthFragment)

        val host = RuntimeEnvironment.getApplication().getSharedPreferences("host_prefs", Context.MODE_PRIVATE).getString("current_host", "")
        val signIn = FormBody.Builder().add("service", "Auth").add("task", "SignIn").add("email", "me@example.org").add("password", "pw").build()
        val answer = OkHttpClient().newCall(Request.Builder().url("$host/api/get_rest.php").post(signIn).build()).execute().use { it.body!!.string() }
        // The answer doubles as the failure message, so a failing run shows what the server
        // returned.
        assertTrue(answer, answer.contains("wrong_credentials"))
        backend.stop()
    }
}
