/*
 * Signs in, has member 1 send a gift to member 3, then opens the gifts route and reads
 * GiftsFragment's Compose list. The received tab first shows the gift marked new; switching to the
 * sent tab, which is empty, and back loads the received list again, and the mark is then gone.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.gifts.GiftsFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** The gifts route: a gift another member sent shows as new among the received ones, and is marked read there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class GiftsListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * With shown false this waits for the text to disappear, since the check is has(text) ==
     * shown.
     */
    private fun waitFor(shown: Boolean, text: String) = StartApp.idleUntil { compose.waitForIdle(); compose.has(text) == shown }

    @Test
    fun receivedGiftShowsNewThenRead() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Anna (member 1) sends the signed-in member (3) a gift
        StartApp.asMember(
            "anna@example.org", "secret1",
            listOf("service" to "Gifts", "task" to "SendGift", "user_id" to "3", "gift_id" to "1", "is_private" to "0"),
        )

        activity.globalRouting.openGifts()
        // The row text joins the gift number and the sender's name.
        waitFor(true, "Gift #1 · Anna")
        assertTrue(activity.supportFragmentManager.fragments.last() is GiftsFragment)
        // A substring match on the whole screen: any node containing "new" passes.
        assertTrue(compose.has("new"))

        // Leaving for Sent and coming back makes Received show the server's list again, now with
        // the gift read.
        compose.onNode(hasText("Sent") and hasClickAction()).performClick()
        waitFor(true, "No gifts yet")
        compose.onNode(hasText("Received") and hasClickAction()).performClick()
        waitFor(true, "Gift #1 · Anna")
        // The gift is still listed but no node contains "new" any more.
        assertFalse(compose.has("new"))
        backend.stop()
    }
}
