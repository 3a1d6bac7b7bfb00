package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.chat.ChatFragment
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** A new message reaches the signed-in member by the long poll: a banner over the screen and the badge; a tap opens the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class InnerNotificationsFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun longPolledMessageShowsBannerAndBadgeAndOpensChat() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        // Anna (member 1) writes to the signed-in member (3), who then signs in again
        StartApp.asMember(
            "anna@example.org", "secret1",
            listOf("service" to "Messages", "task" to "SendMessage", "user_id" to "3", "message" to "Hi from Anna"),
        )

        StartApp.idleUntil { compose.waitForIdle(); compose.has("Hi from Anna") }
        assertTrue(compose.has("Hi from Anna"))
        assertEquals(1, activity.bottomNavigationView.getBadge(R.id.section_messages)?.number)

        compose.onNode(hasText("Hi from Anna") and hasClickAction()).performClick()
        StartApp.idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is ChatFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is ChatFragment)
        backend.stop()
    }
}
