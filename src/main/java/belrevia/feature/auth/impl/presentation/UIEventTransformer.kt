/*
 * Maps each UIEvent to the LoginFeature wish that BindingsFactory feeds to the feature, serving as
 * the transformer of its UIEvents binding. It keeps no state, so every result depends only on the
 * event, whose fields are copied across unchanged. Most events have a wish of the same name, with
 * three exceptions. Both back buttons become ClickBack, and the phone and e-mail code events both
 * become SignUpChangeConfirmCode. The already-exists dialog buttons drop the SignUp prefix.
 */
package belrevia.feature.auth.impl.presentation

import belrevia.feature.auth.impl.domain.business.LoginFeature.Wish

/**
 * UI events as LoginFeature's wishes; the navigation and the system back are one wish.
 */
class UIEventTransformer : (UIEvent) -> Wish? {
    /**
     * The when has no else, so it must cover every UIEvent subclass, and adding an event fails to
     * compile until it gets a branch here. Every branch returns a wish and never null, though the
     * return type allows null.
     */
    override fun invoke(event: UIEvent): Wish? = when (event) {
        // Data-less events map to data-less wishes, and events with data pass their fields on in
        // the order they are declared.
        UIEvent.ClickLogo -> Wish.ClickLogo
        UIEvent.LongClickLogo -> Wish.LongClickLogo
        is UIEvent.SelectHost -> Wish.SelectHost(event.index)
        UIEvent.CloseHostsManager -> Wish.CloseHostsManager
        UIEvent.ClickSocialNetworksButton -> Wish.ClickSocialNetworksButton
        UIEvent.ClickCloseSocialNetworksSliderButton -> Wish.ClickCloseSocialNetworksSliderButton
        is UIEvent.ClickLoginWithButton -> Wish.ClickLoginWithButton(event.network)
        UIEvent.ClickSignInButton -> Wish.ClickSignInButton
        UIEvent.ClickSignUpButton -> Wish.ClickSignUpButton
        // After this point, the toolbar back and the system back can no longer be told apart.
        UIEvent.ClickNavigationButton, UIEvent.ClickSystemBackButton -> Wish.ClickBack
        UIEvent.ErrorClickResumeButton -> Wish.ErrorClickResumeButton
        UIEvent.ClickMemberIsOffDialogDismissButton -> Wish.ClickMemberIsOffDialogDismissButton
        UIEvent.ClickMemberIsOffDialogConfirmButton -> Wish.ClickMemberIsOffDialogConfirmButton
        // The wish carries no screen name, matching the dialog slot, which sits at the top of
        // State rather than in the sign-up data.
        UIEvent.SignUpClickAlreadyExistDialogDismissButton -> Wish.ClickAlreadyExistDialogDismissButton
        UIEvent.SignUpClickAlreadyExistDialogConfirmButton -> Wish.ClickAlreadyExistDialogConfirmButton
        UIEvent.QuickLoginClickLoginButton -> Wish.QuickLoginClickLoginButton
        UIEvent.QuickLoginClickToAuthButton -> Wish.QuickLoginClickToAuthButton
        is UIEvent.RecoveryClickTab -> Wish.RecoveryClickTab(event.method)
        is UIEvent.RecoveryChangePhone -> Wish.RecoveryChangePhone(event.countryCode, event.countryPhoneCode, event.phoneNumber)
        is UIEvent.RecoveryChangeLogin -> Wish.RecoveryChangeLogin(event.login)
        UIEvent.ClickRecoveryButton -> Wish.ClickRecoveryButton
        is UIEvent.RecoveryChangeConfirmCode -> Wish.RecoveryChangeConfirmCode(event.code)
        UIEvent.RecoveryClickRetrySendCodeButton -> Wish.RecoveryClickRetrySendCodeButton
        is UIEvent.SignInClickTab -> Wish.SignInClickTab(event.method)
        is UIEvent.SignInChangeEmail -> Wish.SignInChangeEmail(event.email)
        is UIEvent.SignInChangePassword -> Wish.SignInChangePassword(event.password)
        is UIEvent.SignInChangePhoneNumber -> Wish.SignInChangePhoneNumber(event.countryCode, event.countryPhoneCode, event.phoneNumber)
        UIEvent.SignInClickRecoveryPasswordText -> Wish.SignInClickRecoveryPasswordText
        UIEvent.SignInClickLoginButton -> Wish.SignInClickLoginButton
        is UIEvent.SignUpChangeFirstName -> Wish.SignUpChangeFirstName(event.name)
        UIEvent.SignUpClickGenderTitle -> Wish.SignUpClickGenderTitle
        is UIEvent.SignUpChangeGender -> Wish.SignUpChangeGender(event.index)
        UIEvent.SignUpClickDateOfBirthdayTitle -> Wish.SignUpClickDateOfBirthdayTitle
        is UIEvent.SignUpChangePassword -> Wish.SignUpChangePassword(event.password)
        is UIEvent.SignUpSelectBirthDate -> Wish.SignUpSelectBirthDate(event.date)
        is UIEvent.SignUpChangeConfirmVariant -> Wish.SignUpChangeConfirmVariant(event.method)
        is UIEvent.SignUpChangePhone -> Wish.SignUpChangePhone(event.countryCode, event.countryPhoneCode, event.phoneNumber)
        is UIEvent.SignUpChangePhoneConfirmCode -> Wish.SignUpChangeConfirmCode(event.code)
        UIEvent.SignUpClickRetrySendCodeButton -> Wish.SignUpClickRetrySendCodeButton
        UIEvent.SignUpEmailFocused -> Wish.SignUpEmailFocused
        is UIEvent.SignUpChangeEmailText -> Wish.SignUpChangeEmailText(event.email)
        is UIEvent.SignUpChangeEmailConfirmCode -> Wish.SignUpChangeConfirmCode(event.code)
        UIEvent.SignUpClickNextButton -> Wish.SignUpClickNextButton
    }
}
