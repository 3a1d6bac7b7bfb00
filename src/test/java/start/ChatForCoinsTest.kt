/*
 * Opens the chat with member 2 from the profile and expects the server's coins-only restriction
 * with a price of 3. It also expects a notice that no rewarded video is available. After paying, a
 * text input must take the place of the restriction prompt.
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

/** A chat the server opens only for coins, opened from the member's profile: no rewarded video to watch, paid from the balance. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ChatForCoinsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = StartApp.idleUntil { compose.waitForIdle(); has(text) }

    @Test
    fun chatForCoinsOpensWhenPaid() {
        val backend = BackendStandIn()
        // ChatFromProfileTest.openChat returns only after ChatFragment is the last fragment.
        ChatFromProfileTest.openChat(compose, backend, 2)
        waitFor("Open the chat with Boris for 3 coins")
        // the rewarded video's ad unit loads no ad here: nothing to watch
        waitFor("No video to watch now")
        assertTrue(has("No video to watch now"))

        compose.onNode(hasText("Pay 3 coins") and hasClickAction()).performClick()
        // A node that accepts text input shows the chat's input is open.
        StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The restriction's prompt must be gone once the chat is paid for.
        assertTrue(!has("Open the chat with Boris"))
        backend.stop()
    }
}
