/*
 * Signs in, records a like from member 2 toward member 3 on the backend, then opens the game
 * through globalRouting. The test keeps the GameOfSympathyContainerFragment so it can look for the
 * match dialog in its child fragment manager under MATCH_TAG after each answer. Once both members
 * have been answered it reads the fragment's advertisingController status.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.gameofsympathy.AdvertisingController
import com.bratevan.net.presentation.main.gameofsympathy.GameOfSympathyContainerFragment
import com.bratevan.net.presentation.main.gameofsympathy.SympathyMatchDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The sympathies route: the game shows the stand-in's members; a pass goes on to the next, and a
 * like of a member who liked the signed-in member shows the match popup; the banner's ad does not load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class GameOfSympathyMatchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun mutualLikeShowsMatchPopup() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Boris (member 2) likes the signed-in member (3)
        StartApp.asMember(
            "boris@example.org", "secret2",
            listOf("service" to "LikeOrNot", "task" to "Like", "user_id" to "3"),
        )

        activity.globalRouting.openSympathies()
        // Member 1 is the first card, so the game has loaded.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Anna, 27") }
        // The cast throws if any other fragment is on top, which also asserts the route's target.
        val game = activity.supportFragmentManager.fragments.last() as GameOfSympathyContainerFragment
        compose.onNode(hasText("Pass") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Boris, 31") }
        // Passing on member 1, who did not like member 3, must not add a match dialog.
        assertNull(game.childFragmentManager.findFragmentByTag(GameOfSympathyContainerFragment.MATCH_TAG))

        // Member 2 liked member 3 earlier, so this like makes the like mutual.
        compose.onNode(hasText("Like") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); game.childFragmentManager.findFragmentByTag(GameOfSympathyContainerFragment.MATCH_TAG) != null }
        assertTrue(game.childFragmentManager.findFragmentByTag(GameOfSympathyContainerFragment.MATCH_TAG) is SympathyMatchDialogFragment)
        // Both members have been answered, so the game runs out of cards.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("No more members for now") }
        // Failed carries its reason, so equality needs both the Failed status and the same "No
        // fill" text.
        assertEquals(AdvertisingController.Status.Failed("No fill"), game.advertisingController.status)
        backend.stop()
    }
}
