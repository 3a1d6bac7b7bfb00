/*
 * Signs in, has member 1 send a message through StartApp.asMember, then opens the messages section
 * from the drawer menu and works on the Compose list of DialogsFragment. waitFor polls until a
 * text is present or absent, so both the unread counter's appearance and its removal after
 * mark-all can be awaited, and the final empty-state text shows the delete went through.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.dialogs.DialogsFragment
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The drawer's messages: the dialogs from the server with their unread messages, all marked read, one deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class DialogsFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * With shown false this waits for the text to vanish: the condition is has(text) == shown.
     */
    private fun waitFor(shown: Boolean, text: String) = StartApp.idleUntil { compose.waitForIdle(); has(text) == shown }

    @Test
    fun dialogsMarkedReadAndDeleted() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Anna (member 1) writes to the signed-in member (3), who then signs in again
        StartApp.asMember(
            "anna@example.org", "secret1",
            listOf("service" to "Messages", "task" to "SendMessage", "user_id" to "3", "message" to "Hi"),
        )

        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer.
        activity.drawerNavigationView.menu.performIdentifierAction(R.id.section_messages, 0)
        waitFor(true, "1 new")
        // fragments.last() is the most recently added fragment, the screen on top.
        assertTrue(activity.supportFragmentManager.fragments.last() is DialogsFragment)
        assertTrue(has("Anna, 27"))

        compose.onNode(hasText("Mark all as read") and hasClickAction()).performClick()
        waitFor(false, "1 new")
        assertFalse(has("1 new"))

        // Every dialog row has its own Delete button; onFirst picks one, and with a single dialog
        // that is the only one.
        compose.onAllNodes(hasText("Delete") and hasClickAction()).onFirst().performClick()
        // The empty-state text only appears once the list has no dialogs left.
        waitFor(true, "No dialogs yet")
        assertFalse(has("Anna, 27"))
        backend.stop()
    }
}
