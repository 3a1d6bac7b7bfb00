/*
 * Starts the app as a signed-in member tapping a widget tile for member 2, and waits for the
 * profile's Write message text. It then picks Send gift through StartApp.chooseInProfileMenu,
 * which clicks the second clickable node and then the named item.
 */
package start

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.chooseInProfileMenu

/** A member's profile, opened from a widget tile, offers the send-gift dialog from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SendGiftFromProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Matches case-insensitive substrings, unlike StartApp's has, so a title inside a longer text
     * is still found.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theProfileMenuOpensTheSendGiftDialog() {
        val backend = BackendStandIn()
        StartApp.launchFromWidget(backend, 2)
        StartApp.idleUntil { compose.waitForIdle(); has("Write message") }

        compose.chooseInProfileMenu("Send gift")
        // Either title counts as the gift dialog having opened.
        StartApp.idleUntil { compose.waitForIdle(); has("Send gift title") || has("Choose gift title") }
        assertTrue(has("Send gift title") || has("Choose gift title"))
        backend.stop()
    }
}
