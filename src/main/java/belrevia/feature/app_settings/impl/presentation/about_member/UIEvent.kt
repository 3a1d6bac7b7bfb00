/*
 * Every action the member screen can report; the fragment maps each onto one feature Wish, and
 * only the assist switch carries data, the new checked value.
 */
package belrevia.feature.app_settings.impl.presentation.about_member

sealed class UIEvent {
    object ClickUserIdTitle : UIEvent()
    object ClickAboutSubscriptionButton : UIEvent()
    object ClickNavigationButton : UIEvent()
    data class SwitchAssistButton(val checked: Boolean) : UIEvent()
    object ClickRecoveryPurchasesButton : UIEvent()
    object ClickCouponsButton : UIEvent()

    object ClickDeleteProfileButton : UIEvent()
    object ClickConfirmDeleteProfileButton : UIEvent()
    object ClickCancelDeleteProfileButton : UIEvent()
    object ClickCloseAlertDialogButton : UIEvent()
}
