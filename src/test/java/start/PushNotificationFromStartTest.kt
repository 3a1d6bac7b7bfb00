package start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import belrevia.core.utils.domain.models.NotificationDataModel
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.presentation.main.chat.ChatFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * A push of a new message (notification_data) starts the app of a signed-in member on that chat,
 * whose top bar takes the member's name from the short profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class)
class PushNotificationFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pushOfNewMessageOpensChat() {
        val backend = BackendStandIn()
        val push = NotificationDataModel(pushType = "new_message", userId = 1)
        val activity = StartApp.launchSignedIn(backend) { putExtra("notification_data", Parcels.wrap(push)) }
        StartApp.idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is ChatFragment }
        assertTrue(activity.supportFragmentManager.fragments.last() is ChatFragment)
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Anna") }
        assertTrue(compose.has("Anna"))
        backend.stop()
    }
}
