/*
 * Launches the signed-in app, asks PopupStarter from Koin to show the confirm-phone popup, and
 * builds the popup activity from the next started intent. After the default country shows and a
 * number is typed, the backend is stopped before Send the code is tapped. The request therefore
 * fails, and the popup must show its network error.
 */
package start

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import belrevia.feature.phone_number_confirm_popup.impl.presentation.PhoneNumberConfirmPopupActivity
import belrevia.feature.popups.api.domain.PopupStarter
import com.bratevan.net.BrateVanApplication_
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** The confirm-phone popup without the network: a code asked for shows the network error under the number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PhoneConfirmPopupOfflineTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aCodeAskedForWithoutTheNetworkShowsTheNetworkError() {
        val backend = BackendStandIn()
        StartApp.launchSignedIn(backend)
        GlobalContext.get().get<PopupStarter>().showConfirmPhoneNumber()
        // Builds the popup from the next started intent, here the one that showConfirmPhoneNumber
        // queued.
        Robolectric.buildActivity(PhoneNumberConfirmPopupActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        // Germany is the preselected country; its presence marks the number screen as ready for
        // input.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Germany") }
        compose.onNode(hasSetTextAction()).performTextInput("1512345678")
        // Stopping the backend between typing and sending is what makes the send fail; the test
        // has no later stop.
        backend.stop()
        compose.onNode(hasText("Send the code") and hasClickAction()).performClick()
        // Requiring a sibling that reads Send the code ties the error to the number screen's
        // layout rather than to any other node with the same text.
        val error = hasText("Network error") and hasAnySibling(hasText("Send the code"))
        StartApp.idleUntil { compose.waitForIdle(); compose.onAllNodes(error).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(error).assertExists()
    }
}
