package belrevia.feature.phone_number_confirm_popup.impl.presentation

import com.bratevan.net.ui.activities.PhoneVerifyActivity

/**
 * The confirm-phone-number popup (Koin name "confirmPhoneNumber"), started by
 * PopupStarterImpl.showConfirmPhoneNumber: the phone verification in its confirm mode (1), whose
 * number page asks to confirm the number by a code sent to it.
 */
class PhoneNumberConfirmPopupActivity : PhoneVerifyActivity() {
    override fun mode(): Int = 1
}
