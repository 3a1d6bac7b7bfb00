/*
 * Opens My profile for a signed-in member, opens the Agreed languages row, checks German and
 * saves. It then waits until the row reads English, German, a text that only appears once the
 * saved choice is shown.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** My profile's agreed languages: one more checked and saved, the profile's row reads both back from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class AgreedLanguagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun checkedLanguageSavedReadsBack() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        // The row and its current English value must both be present before the editor opens, so
        // the later check sees a real change.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Agreed languages") && compose.has("English") }
        compose.onNode(hasText("Agreed languages") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("German") }

        // Tapping German only toggles it; Save is what sends the choice.
        compose.onNode(hasText("German")).performClick()
        compose.onNode(hasText("Save") and hasClickAction()).performClick()
        // The row joins the languages with a comma and a space, English first.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("English, German") }
        assertTrue(compose.has("English, German") && compose.has("Languages I agree to"))
        backend.stop()
    }
}
