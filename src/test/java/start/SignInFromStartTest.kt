package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import belrevia.feature.search_criteria.impl.presentation.search_filter.SearchFilterFragment
import belrevia.feature.search_members.impl.presentation.SearchMembersFragment
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** From the start: a member signs in on the sign-in screen and the app moves on to the members search and its grid, whose criteria open the filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class SignInFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun signInOpensTheMembersSearchAndItsFilter() {
        val backend = BackendStandIn()
        val url = backend.start(RuntimeEnvironment.getApplication())
        StartApp.signUp(url)
        val activity = StartApp.launch()

        // The same matcher is clicked twice: first to open the form, then to submit it. onFirst
        // picks one node when several clickable Sign in nodes exist.
        compose.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        compose.onNode(hasText("E-mail") and hasSetTextAction()).performTextInput("me@example.org")
        compose.onNode(hasText("Password") and hasSetTextAction()).performTextInput("pw")
        compose.onAllNodes(hasText("Sign in") and hasClickAction()).onFirst().performClick()
        // lastOrNull avoids throwing while the fragment list is still empty; the assert after the
        // wait uses last.
        StartApp.idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is SearchMembersFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is SearchMembersFragment)
        StartApp.idleUntil { compose.waitForIdle(); "Anna, 27" in StartApp.texts(activity.window.decorView) }
        assertTrue("Anna, 27" in StartApp.texts(activity.window.decorView))

        // a criteria chip opens the search filter through the app's global routing
        compose.onAllNodes(hasText("18-90") and hasClickAction()).onFirst().performClick()
        // Waits until the age-range chip's click has put the filter fragment on top.
        StartApp.idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is SearchFilterFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is SearchFilterFragment)
        backend.stop()
    }
}
