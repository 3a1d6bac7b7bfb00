package belrevia.feature.email_confirm_popup.impl.presentation.use_email_popup

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import belrevia.core.utils.R
import belrevia.core.utils.di.general.componentDependencies
import belrevia.feature.email_confirm_popup.impl.di.ConfirmEmailFeatureDependencies

/**
 * The confirm-e-mail popup: PopupStarterImpl.showConfirmEmail adds it (created from its class,
 * registered in Koin as "confirmEmail") to the current activity. It asks the member to confirm an
 * e-mail; its button opens the confirm-e-mail screen (ConfirmEmailFragment, Screens.EmailVerify).
 */
class UseEmailPopupDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dependencies = requireContext().componentDependencies()
            .getDependencies(ConfirmEmailFeatureDependencies::class.java) as ConfirmEmailFeatureDependencies
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.use_email_popup_text)
            .setPositiveButton(R.string.confirm_email) { _, _ -> dependencies.confirmEmailGlobalRouting.openScreen() }
            .create()
    }
}
