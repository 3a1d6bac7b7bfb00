/*
 * Starts the app through StartApp.launchFromWidget with 1, then scrolls the first vertically
 * scrollable Compose node until the clickable Polls title is in reach, and taps it. The polls
 * screen is then checked through the fragment manager and the texts under the window's decor view.
 */
package start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.polls.PollsFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** A member's profile shows the polls the member answered, and its polls title opens them all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PollsFromProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theProfilesPollsOpenTheMembersVotedPolls() {
        val backend = BackendStandIn()
        val activity = StartApp.launchFromWidget(backend, 1)
        val polls = hasText("Polls") and hasClickAction()
        // Cats, one of the answers shown on the profile, appearing marks the profile as loaded.
        StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(hasText("Cats")).fetchSemanticsNodes().isNotEmpty() }
        // performScrollToNode needs a scrollable container; the first node with a vertical scroll
        // range is taken as that container, and scrolling brings the Polls title into the tree
        // before the click.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst().performScrollToNode(polls)
        compose.onNode(polls).performClick()

        // Polls the view-tree texts until The sea, one of the answers on the polls screen,
        // appears.
        StartApp.idleUntil { compose.waitForIdle(); "The sea" in StartApp.texts(activity.window.decorView) }
        assertTrue(activity.supportFragmentManager.fragments.last() is PollsFragment)
        assertTrue(StartApp.texts(activity.window.decorView).containsAll(listOf("Cats or dogs?", "Cats", "The sea")))
        backend.stop()
    }
}
