package start

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import belrevia.feature.search_members.impl.presentation.SearchMembersFragment
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn

/**
 * From the start: sign-up in its two steps on the screen, the e-mail code from the stand-in's outbox
 * (resend enabled after its wait), then the search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SignUpFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * substring defaults to true, so a short label such as "Who are you" matches a longer text.
     * onFirst takes the first of several matches.
     */
    private fun click(text: String, substring: Boolean = true) =
        compose.onAllNodes(hasText(text, substring) and hasClickAction()).onFirst().performClick()

    private fun field(label: String) = compose.onNode(hasText(label, substring = true) and hasSetTextAction())

    private fun type(label: String, text: String) = field(label).performTextInput(text)

    /**
     * assertExists throws when the node is missing; runCatching turns that into false so idle can
     * poll it.
     */
    private fun shows(label: String) = runCatching { field(label).assertExists() }.isSuccess

    /** The app's answers arrive on the main looper; the screen recomposes on the test's frame clock. */
    private fun idle(done: () -> Boolean) = StartApp.idleUntil { compose.waitForIdle(); done() }

    @Test
    fun signUpConfirmsTheCodeAndOpensTheMembersSearch() {
        val backend = BackendStandIn()
        backend.start(RuntimeEnvironment.getApplication())
        val activity = StartApp.launch()

        click("Sign up")
        type("Name", "Me")
        click("Who are you")
        click("I am a man")
        click("Birth date")
        // The date picker is a platform dialog, not Compose, so it is reached through
        // ShadowDialog; its positive button accepts the preselected date.
        idle { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        type("Password", "secret1")
        click("Next")
        idle { shows("E-mail") }
        type("E-mail", "me@example.org")
        click("Create the account")
        idle { backend.sentCodes.isNotEmpty() && shows("Code") }
        // "Send the code again" waits its minute, then is enabled by itself
        val resend = compose.onNode(hasText("Send the code again") and hasClickAction())
        resend.assertIsNotEnabled()
        // Only the Compose main clock moves: 61 000 ms passes the minute's wait by one second.
        compose.mainClock.advanceTimeBy(61_000)
        resend.assertIsEnabled()
        // The newest entry is used, and only its part after the first colon is typed as the code.
        type("Code", backend.sentCodes.last().substringAfter(':'))
        idle { activity.supportFragmentManager.fragments.lastOrNull() is SearchMembersFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is SearchMembersFragment)
        backend.stop()
    }
}
