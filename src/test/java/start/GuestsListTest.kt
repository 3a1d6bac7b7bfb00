package start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.impl.presentation.openSection
import com.bratevan.net.presentation.main.guests.GuestsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The guests route (the drawer's Guests): a member who opened the signed-in member's profile is among the guests, and
 * a later visitor shows when Guests is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class GuestsListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun visitorShowsAmongGuests() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Boris (member 2) opens the signed-in member's (3) profile
        StartApp.asMember(
            "boris@example.org", "secret2",
            listOf("service" to "User", "task" to "GetProfile", "user_id" to "3"),
        )

        activity.openSection(gayfriendly.gay.dating.app.R.id.section_guests)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Boris, 31") }
        assertTrue(activity.supportFragmentManager.fragments.last() is GuestsFragment)
        assertTrue(!compose.has("Anna, 27"))

        // Anna visits after that: Guests opened again shows the server's list as it is then
        StartApp.asMember("anna@example.org", "secret1", listOf("service" to "User", "task" to "GetProfile", "user_id" to "3"))
        activity.openSection(gayfriendly.gay.dating.app.R.id.section_guests)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Anna, 27") }
        assertTrue(compose.has("Anna, 27"))
        backend.stop()
    }
}
