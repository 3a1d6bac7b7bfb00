/*
 * Opens the confirm-phone popup through PopupStarter, checks that the started intent names
 * PhoneNumberConfirmPopupActivity, and builds that activity. It switches the country from Germany
 * to France by search, enters a French number and sends it. It then reads the code the backend
 * recorded in sentCodes, tries a different code first and the real one second. verifiedPhones on
 * the backend shows whether the number was confirmed at each stage.
 */
package start

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import belrevia.feature.phone_number_confirm_popup.impl.presentation.PhoneNumberConfirmPopupActivity
import belrevia.feature.popups.api.domain.PopupStarter
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/**
 * The confirm-phone popup (PopupStarter.showConfirmPhoneNumber) on the Compose screens: the country
 * changed on ChangeCountryCodeScreen, the number on EnterPhoneNumber, a wrong SMS code refused and
 * the outbox's code confirming the number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PhoneConfirmPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Blocks until the given text appears anywhere in the Compose semantics tree.
     */
    private fun waitFor(text: String) = StartApp.idleUntil { compose.waitForIdle(); compose.has(text) }

    @Test
    fun theOutboxCodeConfirmsTheNumberAfterAWrongOne() {
        val backend = BackendStandIn()
        StartApp.launchSignedIn(backend)
        GlobalContext.get().get<PopupStarter>().showConfirmPhoneNumber()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PhoneNumberConfirmPopupActivity::class.java.name, intent.component!!.className)
        val popup = Robolectric.buildActivity(PhoneNumberConfirmPopupActivity::class.java, intent).setup().get()

        waitFor("Germany")
        compose.onNode(hasText("Germany")).performClick()
        waitFor("United Kingdom")
        // Typing fra filters the country list; the next wait checks that United Kingdom is gone,
        // so the click lands on France in the filtered list.
        compose.onNode(hasSetTextAction()).performTextInput("fra")
        StartApp.idleUntil { compose.waitForIdle(); !compose.has("United Kingdom") }
        compose.onNode(hasText("France")).performClick()
        // +33 on screen shows that France's dial code is set and the number screen is back.
        waitFor("+33")
        compose.onNode(hasSetTextAction()).performTextInput("612345678")
        compose.onNode(hasText("Send the code") and hasClickAction()).performClick()

        waitFor("The code from the SMS")
        // Each sentCodes entry reads as number, colon, code, so removing the prefix leaves the
        // code: "+33612345678:4321" gives "4321".
        val code = backend.sentCodes.last().removePrefix("+33612345678:")
        // Picks a code that surely differs from the real one: 1111 when the real code is 0000,
        // otherwise 0000.
        compose.onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
        waitFor("Wrong code")
        assertTrue(backend.verifiedPhones.isEmpty())
        // The field still holds the wrong code, so it is cleared before the real one is typed.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput(code)
        // The popup finishing is the sign that the code was accepted.
        StartApp.idleUntil { popup.isFinishing }
        // verifiedPhones is a map; its values must be exactly the one full international number.
        assertEquals(listOf("+33612345678"), backend.verifiedPhones.values.toList())
        backend.stop()
    }
}
