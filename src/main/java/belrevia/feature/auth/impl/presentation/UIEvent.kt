/*
 * Lists the member actions the auth view emits, grouped by screen: shared controls first, then
 * recovery, sign-in and sign-up. Actions without data are objects, and the rest carry what was
 * typed or picked as raw text, an index or a Date. UIEventTransformer turns each one into a
 * LoginFeature wish.
 */
package belrevia.feature.auth.impl.presentation

import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import java.util.Date

/**
 * What the member does on the auth screens.
 */
sealed class UIEvent {
    data object ClickLogo : UIEvent()
    data object LongClickLogo : UIEvent()
    /**
     * index is a position in the hosts list of ViewModel.Screen.Main.
     */
    data class SelectHost(val index: Int) : UIEvent()
    data object CloseHostsManager : UIEvent()
    data object ClickSocialNetworksButton : UIEvent()
    data object ClickCloseSocialNetworksSliderButton : UIEvent()
    data class ClickLoginWithButton(val network: SocialNetworksAuthDataSource.SocialNetwork) : UIEvent()
    data object ClickSignInButton : UIEvent()
    data object ClickSignUpButton : UIEvent()
    /**
     * The toolbar button and the system back button end up as the same wish.
     */
    data object ClickNavigationButton : UIEvent()
    data object ClickSystemBackButton : UIEvent()
    data object ErrorClickResumeButton : UIEvent()
    data object ClickMemberIsOffDialogDismissButton : UIEvent()
    data object ClickMemberIsOffDialogConfirmButton : UIEvent()
    data object SignUpClickAlreadyExistDialogDismissButton : UIEvent()
    data object SignUpClickAlreadyExistDialogConfirmButton : UIEvent()
    data object QuickLoginClickLoginButton : UIEvent()
    data object QuickLoginClickToAuthButton : UIEvent()

    data class RecoveryClickTab(val method: AuthVerifyMethod) : UIEvent()
    /**
     * Holds the country code, the country's phone code and the number as typed, kept apart; the
     * recovery state has a field for each.
     */
    data class RecoveryChangePhone(val countryCode: String, val countryPhoneCode: String, val phoneNumber: String) : UIEvent()
    data class RecoveryChangeLogin(val login: String) : UIEvent()
    data object ClickRecoveryButton : UIEvent()
    /**
     * Holds the whole code as one string. The state keeps a list of characters, and the view model
     * joins the non-null ones back into a string.
     */
    data class RecoveryChangeConfirmCode(val code: String) : UIEvent()
    data object RecoveryClickRetrySendCodeButton : UIEvent()

    data class SignInClickTab(val method: AuthVerifyMethod) : UIEvent()
    data class SignInChangeEmail(val email: String) : UIEvent()
    data class SignInChangePassword(val password: String) : UIEvent()
    data class SignInChangePhoneNumber(val countryCode: String, val countryPhoneCode: String, val phoneNumber: String) : UIEvent()
    data object SignInClickRecoveryPasswordText : UIEvent()
    data object SignInClickLoginButton : UIEvent()

    data class SignUpChangeFirstName(val name: String) : UIEvent()
    data object SignUpClickGenderTitle : UIEvent()
    /**
     * index points into genderVariants, the pairs the view model hands to the view.
     */
    data class SignUpChangeGender(val index: Int) : UIEvent()
    data object SignUpClickDateOfBirthdayTitle : UIEvent()
    data class SignUpChangePassword(val password: String) : UIEvent()
    data class SignUpSelectBirthDate(val date: Date) : UIEvent()
    data class SignUpChangeConfirmVariant(val method: AuthVerifyMethod) : UIEvent()
    data class SignUpChangePhone(val countryCode: String, val countryPhoneCode: String, val phoneNumber: String) : UIEvent()
    /**
     * The phone code entry and the e-mail code entry become the same wish,
     * SignUpChangeConfirmCode.
     */
    data class SignUpChangePhoneConfirmCode(val code: String) : UIEvent()
    data object SignUpClickRetrySendCodeButton : UIEvent()
    data object SignUpEmailFocused : UIEvent()
    data class SignUpChangeEmailText(val email: String) : UIEvent()
    data class SignUpChangeEmailConfirmCode(val code: String) : UIEvent()
    data object SignUpClickNextButton : UIEvent()
}
