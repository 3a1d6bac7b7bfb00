/*
 * Opens My profile from the drawer and then the spoken-languages screen. It picks Polish from the
 * full list, saves, and reopens the screen to find Polish among the languages shown first.
 * openScreen runs twice, so the final check depends on the saved choice being read back.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * My profile's spoken languages: a language picked among all of them and saved shows among the
 * first ones when the screen reads the choice from the server again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h2000dp")
class SpeakLanguagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks the entry, then waits until English shows, which marks the screen as loaded.
     */
    private fun openScreen() {
        compose.onNode(hasText("Spoken languages") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("English") }
    }

    @Test
    fun pickedLanguageSavedReadsBack() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_my_profile, 0)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Spoken languages") }
        openScreen()
        assertFalse(compose.has("Polish"))

        // all languages, Polish picked, back to the first ones
        compose.onNode(hasText("P") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Polish") }
        compose.onNode(hasText("Polish") and hasClickAction()).performClick()
        // Goes back to the first languages by clicking the first clickable node, so this step
        // depends on node order rather than on a label.
        compose.onAllNodes(hasClickAction())[0].performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("SAVE") }
        assertTrue(compose.has("Polish"))
        compose.onNode(hasText("SAVE") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Spoken languages") }

        openScreen()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Polish") }
        assertTrue(compose.has("Polish"))
        backend.stop()
    }
}
