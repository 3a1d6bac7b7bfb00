/*
 * Opens Anna's profile, member 1, from the widget entry and blocks her through the profile menu.
 * After confirming, it checks the notice and that a refreshed search leaves her out. It then
 * reopens her profile through global routing, unblocks her, and checks that the search shows her
 * again. Text checks match substrings, and every wait idles the compose rule inside
 * StartApp.idleUntil.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.chooseInProfileMenu

/** From a member's profile, block and then unblock: the profile and the refreshed search follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class BlockFromProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Substring match: any node whose text contains the given text counts.
     */
    private fun has(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * With shown set to false, it waits for the text to disappear instead.
     */
    private fun waitFor(text: String, shown: Boolean = true) = StartApp.idleUntil { compose.waitForIdle(); has(text) == shown }

    /**
     * Goes back from the profile to the search, waits for its 18-90 text, pulls the grid to
     * refresh, and then checks for Anna's card.
     */
    private fun refreshedSearchShowsAnna(activity: com.bratevan.net.impl.presentation.AppActivity, shown: Boolean) {
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("18-90")
        compose.onAllNodes(hasScrollAction()).onLast().performTouchInput { swipeDown() } // the grid's pull to refresh
        waitFor("Anna, 27", shown)
        assertTrue(has("Anna, 27") == shown)
    }

    @Test
    fun blockThenUnblock() {
        val backend = BackendStandIn()
        val activity = StartApp.launchFromWidget(backend, 1)
        waitFor("Write message")

        compose.chooseInProfileMenu("Block")
        // onFirst avoids a failure when several OK buttons match, and ignoreCase accepts any
        // casing.
        compose.onAllNodes(hasText("OK", ignoreCase = true) and hasClickAction()).onFirst().performClick()
        waitFor("You blocked Anna")
        assertTrue(has("You blocked Anna"))
        refreshedSearchShowsAnna(activity, shown = false)

        // The profile is reopened directly, because going back to the search left it.
        activity.globalRouting.openProfile(ProfileInitialData(userId = 1, name = "Anna", age = 27, isMale = false, smallAvatarUrl = null, avatarUrl = null))
        waitFor("You blocked Anna")
        compose.chooseInProfileMenu("Unblock")
        // Write message shows again once the block is lifted.
        waitFor("Write message")
        assertFalse(has("You blocked Anna"))
        refreshedSearchShowsAnna(activity, shown = true)
        backend.stop()
    }
}
