/*
 * Signs in, opens help through globalRouting and starts from its empty list. A new inquiry is
 * written in the Compose form and sent, and the test waits until the list shows it with
 * HelpFragment back on top.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.help.HelpFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** Help from the start: a new inquiry written there reaches the server and shows in the help list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class HelpInquiryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun newInquiryShowsInHelp() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        activity.globalRouting.openHelp()
        // The empty-state text shows the list has loaded and holds no inquiry.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("No inquiries yet") }
        compose.onNode(hasText("New inquiry") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Subject") }
        // The form has two text fields, so each is picked by its label text; hasSetTextAction
        // alone would match both.
        compose.onNode(hasSetTextAction() and hasText("Subject")).performTextInput("Photos")
        compose.onNode(hasSetTextAction() and hasText("Your question")).performTextInput("How do I add a photo?")
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        // Both conditions are needed: the question's text and HelpFragment as the top fragment, so
        // a form still showing it does not count.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("How do I add a photo?") && activity.supportFragmentManager.fragments.last() is HelpFragment }
        // Substring match, so the subject may be part of a longer row text.
        assertTrue(compose.has("Photos"))
        backend.stop()
    }
}
