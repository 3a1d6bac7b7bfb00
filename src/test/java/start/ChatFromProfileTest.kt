/*
 * Sends a message to Anna, member 1, in the chat opened from her profile, and checks it shows in
 * the chat. It then switches to the Messages section and expects her row there. The companion's
 * openChat is shared with ChatForCoinsTest: it launches from the widget for the given member,
 * waits for Write message, taps it and waits for ChatFragment.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.chat.ChatFragment
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The chat opened from a member's profile: a message sent there, and a chat the server opens only for coins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ChatFromProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = StartApp.idleUntil { compose.waitForIdle(); has(text) }

    @Test
    fun sentMessageShowsInChatAndDialogs() {
        val backend = BackendStandIn()
        val activity = openChat(compose, backend, 1)
        // The shared-interests line marks the chat as loaded before typing begins.
        waitFor("You both like: Travel, Music")

        // onNode needs exactly one text field, so the chat must show a single input.
        compose.onNode(hasSetTextAction()).performTextInput("Hello Anna")
        compose.onNode(hasText("Send") and hasClickAction()).performClick()
        waitFor("Hello Anna")
        assertTrue(has("Hello Anna"))

        // The Messages section must list the dialog that the sent message started.
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_messages, 0)
        waitFor("Anna, 27")
        assertTrue(has("Anna, 27"))
        backend.stop()
    }

    companion object {
        /** From the start, signed in: the profile of member [userId], then its "Write message". */
        fun openChat(compose: androidx.compose.ui.test.junit4.ComposeTestRule, backend: BackendStandIn, userId: Int) =
            StartApp.launchFromWidget(backend, userId).also { activity ->
                StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(hasText("Write message")).fetchSemanticsNodes().isNotEmpty() }
                // Matching ignores case, and onFirst picks one of several matches.
                compose.onAllNodes(hasText("Write message", ignoreCase = true) and hasClickAction()).onFirst().performClick()
                // Returns only once ChatFragment is on top, so callers can look for chat content
                // at once.
                StartApp.idleUntil { activity.supportFragmentManager.fragments.last() is ChatFragment }
            }
    }
}
