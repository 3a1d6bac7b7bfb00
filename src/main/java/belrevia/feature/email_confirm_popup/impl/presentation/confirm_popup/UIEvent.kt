/*
 * Events from the popup's fragment. BindingsFactory.toWish turns each one into a single Wish,
 * trimming e-mails and keeping only the code's digits.
 */
package belrevia.feature.email_confirm_popup.impl.presentation.confirm_popup

/** What the member does on the confirm-e-mail popup. */
sealed class UIEvent {
    data class ChangeEmailTextField(val email: String) : UIEvent()
    data object ClickConfirmEmailButton : UIEvent()
    data class ChangeConfirmCodeField(val code: String) : UIEvent()
    data object ClickCloseButton : UIEvent()
    data object ClickBackButton : UIEvent()
    data object ClickCloseAlertDialogButton : UIEvent()
}
