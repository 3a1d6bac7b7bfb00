package belrevia.feature.email_confirm_popup.impl.presentation.use_email_popup

import androidx.fragment.app.DialogFragment

/**
 * The confirm-e-mail popup: PopupStarterImpl.showConfirmEmail adds it (created from its class,
 * registered in Koin as "confirmEmail") to the current activity. Its content, the confirm-e-mail
 * screen (ConfirmEmailFragment), comes with the confirm-e-mail issue.
 */
class UseEmailPopupDialogFragment : DialogFragment()
