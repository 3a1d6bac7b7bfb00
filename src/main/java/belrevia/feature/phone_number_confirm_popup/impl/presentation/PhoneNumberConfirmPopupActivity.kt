package belrevia.feature.phone_number_confirm_popup.impl.presentation

import androidx.appcompat.app.AppCompatActivity

/**
 * The confirm-phone-number popup (Koin name "confirmPhoneNumber"), started by
 * PopupStarterImpl.showConfirmPhoneNumber. Its content comes with the phone verification issue.
 */
class PhoneNumberConfirmPopupActivity : AppCompatActivity()
