/*
 * Starts the backend and launches the app signed out, then opens the other sign-in options and
 * picks VK. It waits until the sign-up screen shows, then checks that the name, gender and birth
 * date were filled from the VK account the backend serves. The backend is stopped at the end.
 */
package start

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.bratevan.net.BrateVanApplication_
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/** From the start: VK's login gives a session, and its account's name, gender and birth date start the sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class VkSignUpFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun vkAccountStartsTheSignUp() {
        val backend = BackendStandIn()
        // The backend must be running before StartApp.launch, which is not handed a backend here.
        backend.start(RuntimeEnvironment.getApplication())
        StartApp.launch()

        compose.onNode(hasText("Other ways to sign in") and hasClickAction()).performClick()
        compose.onNode(hasText("Continue with Vk") and hasClickAction()).performClick()
        // Waits on both texts, since the sign-up title alone may show before the VK account's
        // birth date has been filled in.
        StartApp.idleUntil { compose.waitForIdle(); compose.has("Sign up") && compose.has("Feb 14, 1996") }
        compose.onNode(hasText("Name") and hasSetTextAction()).assertTextContains("Vika")
        compose.onNode(hasText("I am a woman", substring = true)).assertExists()
        compose.onNode(hasText("Feb 14, 1996")).assertExists()
        backend.stop()
    }
}
