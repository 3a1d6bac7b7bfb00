/*
 * Turns each State into a ViewModel in three parts. If an error is set, it becomes the screen and
 * hides the active one; otherwise screen() builds the screen from the matching sub-state. The
 * dialog slot becomes fixed texts chosen here, and isViewComplete passes through as it is. The
 * transformer only reads the state and holds nothing between calls.
 */
package belrevia.feature.auth.impl.presentation

import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.presentation.common.DialogUIData
import belrevia.feature.auth.impl.domain.business.State

/**
 * LoginFeature's state as the view model AuthFragment renders; an error covers the active
 * screen until resumed.
 */
class ViewModelTransformer : (State) -> ViewModel {

    override fun invoke(state: State): ViewModel = ViewModel(
        screen = state.error?.let {
            // Network maps to Network and anything else maps to Service, which covers
            // State.Error's two values. The error form reuses the state's isLoading.
            ViewModel.Screen.Error(
                if (it == State.Error.Network) ViewModel.ErrorType.Network else ViewModel.ErrorType.Service,
                ViewModel.ErrorFormViewState(state.isLoading),
            )
        } ?: state.screen(),
        dialog = when (val dialog = state.dialog) {
            is State.Dialog.MemberIsOff -> ViewModel.Dialog.MemberIsOffDialog(
                DialogUIData("Your profile is off", "Write to the support to switch it on again.", "Support", "Close")
            )
            is State.Dialog.AlreadyExists -> ViewModel.Dialog.AlreadyExistsDialog(
                DialogUIData(
                    "You are already with us",
                    if (dialog.verifyMethod == AuthVerifyMethod.Sms) "This phone number is registered. Sign in?" else "This e-mail is registered. Sign in?",
                    "Sign in",
                    "Cancel",
                )
            )
            null -> null
        },
        isViewComplete = state.isViewComplete,
    )

    /**
     * There is no else, so each State.Screen case needs a branch here. isLoading is the single
     * top-level flag, shared by the sign-in, recovery and sign-up forms.
     */
    private fun State.screen(): ViewModel.Screen = when (activeScreen) {
        State.Screen.Empty -> ViewModel.Screen.Empty
        State.Screen.Main -> ViewModel.Screen.Main(hostName, hosts, isHostsManagerShown, socialNetworks, isSocialNetworksSliderShown)
        State.Screen.QuickLogin -> ViewModel.Screen.QuickLogin(listOfNotNull(signInData.email.takeIf { it.isNotEmpty() }))
        State.Screen.TelegramLogin -> ViewModel.Screen.TelegramLogin
        State.Screen.SignIn -> ViewModel.Screen.SignIn(
            with(signInData) {
                // The arguments are positional, so their order must follow SignInFormViewState's
                // constructor. phoneCountry lands in phoneCode, and the plain phoneNumber is shown
                // rather than the formatted one.
                ViewModel.SignInFormViewState(method, email, password, countryCode, phoneCountry, phoneNumber, isLoading)
            }
        )
        // For codeSentTo, SMS data wins over sentEmail: phone code "+7" and phone "123" give "+7
        // 123". retryAt is 0 when no SMS was sent. The code drops nulls, so ['1', '2', null, null]
        // shows as "12".
        State.Screen.RecoveryPassword -> ViewModel.Screen.RecoveryPassword(
            with(recoveryPasswordScreenData) {
                ViewModel.RecoveryFormViewState(
                    method = method,
                    email = email,
                    countryCode = countryCode,
                    phoneCode = phoneCode,
                    phone = phone,
                    isWaitingCode = isWaitingCode,
                    codeSentTo = sentSmsData?.let { "${it.phoneCode} ${it.phone}" } ?: sentEmail,
                    codeSentMessage = sentSmsData?.codeSentMessage,
                    codeLength = verifyingLength,
                    code = confirmCode.filterNotNull().joinToString(""),
                    retryAt = sentSmsData?.expiresAt ?: 0L,
                    isLoading = isLoading,
                )
            }
        )
        // The step crosses by name, and the sign-up form shares the same top-level isLoading flag
        // as the other forms.
        State.Screen.SignUp -> ViewModel.Screen.SignUp(
            with(signUpData) {
                ViewModel.SignUpFormViewState(
                    step = ViewModel.SignUpFormViewState.Step.valueOf(step.name),
                    firstName = firstName.text,
                    firstNameWarning = firstName.showIcon,
                    genderVariants = genderVariants,
                    gender = gender.value,
                    genderWarning = gender.showIcon,
                    isGenderSelectorShown = isGenderSelectorShown,
                    birthDate = birthDate.value,
                    birthDateWarning = birthDate.showIcon,
                    isBirthDateSelectorShown = isBirthDateSelectorShown,
                    password = password.text,
                    passwordWarning = password.showIcon,
                    verifyMethods = availableVerifyMethods,
                    verifyMethod = verifyMethod,
                    email = email.text,
                    countryCode = countryCode,
                    phoneCode = phoneCountry,
                    phoneNumber = phoneNumber.text,
                    codeSentTo = if (verifyMethod == AuthVerifyMethod.Sms) {
                        "${preRegisterData.phoneCountry} ${preRegisterData.phoneNumber}"
                    } else {
                        // Any method other than Sms shows the pre-register e-mail as the address
                        // the code went to.
                        preRegisterData.email
                    },
                    codeSentMessage = preRegisterData.codeSentMessage,
                    codeLength = preRegisterData.verifyCodeLength,
                    code = preRegisterData.verifyCode.filterNotNull().joinToString(""),
                    retryAt = preRegisterData.unlockedTimeMills,
                    isNextAllowed = isNextStepAllowed,
                    isLoading = isLoading,
                )
            }
        )
    }
}
