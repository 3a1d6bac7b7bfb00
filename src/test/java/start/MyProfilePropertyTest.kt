/*
 * Drives the signed-in main activity to the my-profile section through the drawer menu, then edits
 * one property through its Compose editor and waits for the row to change. Between steps,
 * StartApp.idleUntil polls with compose.waitForIdle, because the screen fills from the backend
 * asynchronously. Each wait names the texts that mark the next state.
 */
package start

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.ui.fragments.main.MyProfileFragment
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The drawer's my profile: a property's editor saves a new choice at the server, and the row shows
 * it once the profile is read back from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class MyProfilePropertyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun savedPropertyReadsBackChanged() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        // The row counts as ready only once both its label and its starting value No show, so the
        // test does not act before the profile has loaded.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Smoking") && compose.has("No") }
        assertTrue(activity.supportFragmentManager.fragments.last() is MyProfileFragment)

        // Tapping the label opens the editor, whose choices include Sometimes and Yes.
        compose.onNode(hasText("Smoking")).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Sometimes") }
        assertTrue(compose.has("Yes"))
        compose.onNode(hasText("Sometimes")).performClick()
        // Sometimes is already on screen as an editor choice, so the wait also needs No to
        // disappear before the change counts as read back.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Sometimes") && !compose.has("No") }
        assertTrue(compose.has("Sometimes") && !compose.has("No"))
        // Stops the backend that launchSignedIn started.
        backend.stop()
    }
}
