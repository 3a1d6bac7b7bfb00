/*
 * Shows the popup through the PopupStarter taken from Koin's global context, waits for the
 * AlertDialog of a DialogFragment, presses its positive button and then drives the Compose confirm
 * screen. The code is read back from BackendStandIn's sentCodes, whose entries hold the address, a
 * colon and the code. The test ends once ConfirmEmailFragment has left the fragment manager, then
 * checks the confirmed address.
 */
package start

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.DialogFragment
import belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup.ConfirmEmailFragment
import belrevia.feature.popups.api.domain.PopupStarter
import com.bratevan.net.BrateVanApplication_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import start.StartApp.Companion.has

/**
 * The confirm-e-mail popup (PopupStarter.showConfirmEmail): its button opens the confirm-e-mail
 * screen, the e-mail gets a code, and the code from the stand-in's outbox confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class ConfirmEmailPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theCodeFromTheOutboxConfirmsTheEmail() {
        val backend = BackendStandIn()
        val activity = StartApp.launchSignedIn(backend)
        GlobalContext.get().get<PopupStarter>().showConfirmEmail()
        // Looked up again on every call because the fragment and its dialog only exist after the
        // popup is committed; the as? casts give null until then instead of throwing.
        fun popup() = (activity.supportFragmentManager.findFragmentByTag("UseEmailPopupDialogFragment") as? DialogFragment)?.dialog as? AlertDialog
        StartApp.idleUntil { popup()?.isShowing == true }
        // The positive button is the one that leads on to the confirm screen.
        popup()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        StartApp.idleUntil { compose.waitForIdle(); compose.has("Send the code") }
        // Only one text field is on screen here; a second would make onNode fail as ambiguous.
        compose.onNode(hasSetTextAction()).performTextInput("new@example.org")
        compose.onNode(hasText("Send the code") and hasClickAction()).performClick()
        StartApp.idleUntil { compose.waitForIdle(); compose.has("The code from the e-mail") }
        // last() takes the newest code; removePrefix leaves only the code, and if the prefix did
        // not match the whole entry would be typed.
        val code = backend.sentCodes.last().removePrefix("new@example.org:")
        // No button is pressed after this: typing the code alone is expected to close the screen,
        // which the next wait checks.
        compose.onNode(hasSetTextAction()).performTextInput(code)

        StartApp.idleUntil { activity.supportFragmentManager.fragments.none { it is ConfirmEmailFragment } }
        // Only the map's values are compared, so exactly one confirmed address must be stored.
        assertEquals(listOf("new@example.org"), backend.confirmedEmails.values.toList())
        backend.stop()
    }
}
