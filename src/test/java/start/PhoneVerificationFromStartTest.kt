/*
 * Launches the signed-in app, routes the promo target through globalRouting.handlePromo, and
 * builds the started PhoneVerifyActivity from its intent. The view-based flow is driven through
 * findViewById lookups that count only shown views, so each wait tracks which screen is visible.
 * The country is changed by search and a number is sent. The code the backend recorded is first
 * varied and then entered as is, with verifiedPhones checked after each try.
 */
package start

import android.view.View
import belrevia.core.utils.domain.models.promo.PromoTarget
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratevan.net.BrateVanApplication_
import com.bratevan.net.ui.activities.PhoneVerifyActivity
import com.bratevan.net.ui.fragments.phoneverify.EnterVerifyCodeFragment
import com.bratevan.net.ui.views.PhoneVerifyEnterCodeView
import gayfriendly.gay.dating.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * Phone verification from the start (the promo target PhoneVerification, AppGlobalRouting.openPhoneVerification): a country picked from
 * the searchable dial-code list, the number sent, a wrong SMS code refused, the code from the
 * stand-in's outbox confirms the number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrateVanApplication_::class, qualifiers = "w400dp-h900dp")
class PhoneVerificationFromStartTest {

    @Test
    fun theRightSmsCodeConfirmsTheNumberAndAWrongOneIsRefused() {
        val backend = BackendStandIn()
        val app = StartApp.launchSignedIn(backend)
        app.globalRouting.handlePromo(PromoTarget.PhoneVerification)
        // Peeking waits without consuming the intent, so nextStartedActivity below still returns
        // it.
        StartApp.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(PhoneVerifyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Returns null for a view that is missing or not shown, so waits on it see when a screen
        // really appears or goes.
        fun <T : View> view(id: Int): T? = activity.findViewById<T>(id)?.takeIf { it.isShown }

        StartApp.idleUntil { view<TextView>(R.id.country_text) != null }
        assertEquals("Germany (+49)", view<TextView>(R.id.country_text)!!.text.toString())
        view<View>(R.id.country_layout)!!.performClick()
        StartApp.idleUntil { view<EditText>(R.id.find_edit_text) != null }
        view<EditText>(R.id.find_edit_text)!!.setText("fra")
        // With fra typed, the list narrows; the wait requires exactly one row before clicking it.
        StartApp.idleUntil { (view<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) == 1 }
        view<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick()
        // +33 in the code field shows that France was chosen and the picker has closed.
        StartApp.idleUntil { view<TextView>(R.id.phone_code_text)?.text?.toString() == "+33" }

        view<EditText>(R.id.phone_number_edit_text)!!.setText("612345678")
        view<View>(R.id.next_button)!!.performClick()
        StartApp.idleUntil { view<PhoneVerifyEnterCodeView>(R.id.phone_verify_enter_code_view) != null }
        // Each sentCodes entry starts with the number and a colon, and what follows is the SMS
        // code.
        val code = backend.sentCodes.last().removePrefix("+33612345678:")
        val codeView = view<PhoneVerifyEnterCodeView>(R.id.phone_verify_enter_code_view)!!
        val verify = view<View>(R.id.verify_phone_number_button)!!

        // valueHiddenText is the code view's field, and setting its text enters a code. The code
        // chosen differs from the real one: 1111 when the real code is 0000, otherwise 0000.
        codeView.valueHiddenText.setText(if (code == "0000") "1111" else "0000")
        verify.performClick()
        // Waits until the verify button is enabled again before checking the refused attempt.
        StartApp.idleUntil { verify.isEnabled }
        assertTrue(backend.verifiedPhones.isEmpty())
        assertFalse(activity.isFinishing)
        // After a refusal, the activity stays on the code-entry screen.
        assertTrue(activity.supportFragmentManager.fragments.last() is EnterVerifyCodeFragment)

        codeView.valueHiddenText.setText(code)
        verify.performClick()
        // The activity finishing marks that the right code was accepted.
        StartApp.idleUntil { activity.isFinishing }
        assertEquals(listOf("+33612345678"), backend.verifiedPhones.values.toList())
        backend.stop()
    }
}
