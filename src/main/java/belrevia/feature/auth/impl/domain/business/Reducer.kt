/*
 * Folds LoginFeature effects into State one at a time, always through data-class copy, so each
 * call returns a new value, or the same instance when the effect has nothing to keep. Sign-up
 * changes go through the signUp helper, which rebuilds only signUpData. Switching the sign-up step
 * recomputes isNextStepAllowed from what is already typed, via isStepFilled. ChangeActiveScreen
 * also resets isLoading and isViewComplete, so a newly opened screen starts without a running call
 * or a finished auth.
 */
package belrevia.feature.auth.impl.domain.business

import belrevia.feature.auth.impl.domain.business.LoginFeature.Effect

/**
 * LoginFeature's reducer: each effect changes only the part of the state it names.
 */
internal fun State.reduce(effect: Effect): State = when (effect) {
    is Effect.ChangeActiveScreen -> copy(activeScreen = effect.screen, isLoading = false, isViewComplete = false)
    is Effect.HostsManagerShown -> copy(isHostsManagerShown = effect.isShown, hosts = effect.hosts.ifEmpty { hosts })
    is Effect.HostChanged -> copy(hostName = effect.hostName)
    is Effect.SocialNetworksSliderShown -> copy(isSocialNetworksSliderShown = effect.isShown, socialNetworks = effect.networks.ifEmpty { socialNetworks })
    is Effect.SocialNetworkDataReceived -> copy(
        socialNetworkState = State.SocialNetworkState(effect.data),
        signUpData = signUpData.copy(
            firstName = State.TextField(effect.data.name),
            gender = State.SelectField(effect.data.gender),
            birthDate = State.SelectField(effect.data.birthDate),
            email = State.TextField(effect.data.email.orEmpty()),
        ),
    )
    // These effects return this unchanged. The state stream bound in BindingsFactory passes
    // through distinctUntilChanged, so they produce no new view model and no render.
    Effect.NavigateBack, is Effect.OpenTelegramLogin, is Effect.OpenMemberSupport, is Effect.ChangeAppDefaultScreen,
    is Effect.Warning, is Effect.FieldValidationWarning, Effect.FillAllRequiredFields,
    Effect.AuthVerifyMethodsNotFound, is Effect.SignUpPreRegisterValidateError -> this

    // Only the error field changes. ViewModelTransformer then shows the error screen in place of
    // the active one, whose data stays kept underneath.
    Effect.NetworkError -> copy(error = State.Error.Network)
    Effect.ServiceError -> copy(error = State.Error.Service)
    // Clearing the error lets the active screen show again, with the data still held in its
    // sub-state.
    Effect.ErrorResolve -> copy(error = null)
    is Effect.MemberIsOff -> copy(dialog = State.Dialog.MemberIsOff(effect.memberSupportLink))
    // The dialog is one slot, so either resolve clears whatever dialog is up, not only the one its
    // name refers to.
    Effect.MemberIsOffResolve, Effect.AlreadyExistsResolve -> copy(dialog = null)

    is Effect.SignInChangeAuthType -> copy(signInData = signInData.copy(method = effect.method))
    is Effect.SignInSetEmail -> copy(signInData = signInData.copy(email = effect.email))
    is Effect.SignInSetPassword -> copy(signInData = signInData.copy(password = effect.password))
    is Effect.SignInSetPhoneNumber -> copy(
        signInData = signInData.copy(
            countryCode = effect.countryCode ?: signInData.countryCode,
            phoneCountry = effect.country,
            formattedPhoneNumber = effect.formattedNumber,
            phoneNumber = effect.number,
        )
    )
    is Effect.SignInLoading -> copy(isLoading = effect.isLoading)
    // Marks the auth done without changing the screen; only ChangeActiveScreen sets the flag back
    // to false.
    Effect.SignInSuccess -> copy(isViewComplete = true)

    is Effect.RecoveryChangeAuthType -> copy(recoveryPasswordScreenData = recoveryPasswordScreenData.copy(method = effect.method))
    is Effect.RecoverySetLogin -> copy(recoveryPasswordScreenData = recoveryPasswordScreenData.copy(email = effect.email))
    is Effect.RecoverySetPhone -> copy(
        recoveryPasswordScreenData = recoveryPasswordScreenData.copy(
            countryCode = effect.countryCode, phoneCode = effect.phoneCode, phone = effect.phone,
        )
    )
    is Effect.RecoveryLoading -> copy(isLoading = effect.isLoading)
    is Effect.RecoveryEmailCodeSent -> copy(
        recoveryPasswordScreenData = recoveryPasswordScreenData.copy(
            sentEmail = effect.email,
            verifyingLength = effect.verifyingLength,
            confirmCode = List(effect.verifyingLength) { null },
            errorLabels = effect.errorLabels,
        )
    )
    is Effect.RecoverySmsSent -> copy(
        recoveryPasswordScreenData = recoveryPasswordScreenData.copy(
            sentSmsData = effect.smsData,
            verifyingLength = effect.verifyingLength,
            confirmCode = List(effect.verifyingLength) { null },
            errorLabels = effect.errorLabels,
        )
    )
    // Both waiting effects only raise isWaitingCode. The Sent effects above set the code length,
    // replace errorLabels and rebuild confirmCode as verifyingLength nulls, e.g. a length of 6
    // gives six nulls.
    Effect.RecoveryWaitingEmailCode, Effect.RecoveryWaitingSmsCode ->
        copy(recoveryPasswordScreenData = recoveryPasswordScreenData.copy(isWaitingCode = true))
    is Effect.RecoverySetConfirmCode -> copy(recoveryPasswordScreenData = recoveryPasswordScreenData.copy(confirmCode = effect.code))

    is Effect.SignUpSetFirstName -> signUp { copy(firstName = State.TextField(effect.text, effect.showIcon)) }
    is Effect.SignUpChangeGender -> signUp { copy(gender = State.SelectField(effect.gender, effect.showIcon)) }
    is Effect.SignUpSelectGenderMode -> signUp { copy(isGenderSelectorShown = effect.isShown) }
    is Effect.SignUpChangeBirthDate -> signUp { copy(birthDate = State.SelectField(effect.date, effect.showName)) }
    is Effect.SignUpSelectBirthDateMode -> signUp { copy(isBirthDateSelectorShown = effect.isShown) }
    is Effect.SignUpSetPassword -> signUp { copy(password = State.TextField(effect.text, effect.showIcon)) }
    is Effect.SignUpSetEmail -> signUp { copy(email = State.TextField(effect.email, effect.showIcon), isEmailPrefillRequired = false) }
    // Clears the flag and leaves the e-mail text alone. No branch here sets it back to true, so
    // once it is cleared here or by SignUpSetEmail it stays false.
    Effect.SignUpEmailPrefillRequested -> signUp { copy(isEmailPrefillRequired = false) }
    is Effect.SignUpSetPhone -> signUp {
        // A new TextField takes the default showIcon of false, so editing the phone drops any
        // warning icon on it.
        copy(countryCode = effect.countryCode, phoneCountry = effect.phoneCountry, phoneNumber = State.TextField(effect.number))
    }
    is Effect.SignUpChangeVerifyMethod -> signUp { copy(verifyMethod = effect.method) }
    is Effect.SignUpInitVerifyMethods -> signUp {
        // The offered methods and the chosen one are replaced together, both taken from the effect
        // as they are.
        copy(availableVerifyMethods = effect.availableVerifyMethods, verifyMethod = effect.selectedVerifyMethod)
    }
    is Effect.SignUpSwitchStep -> signUp { copy(step = effect.step, isNextStepAllowed = isStepFilled(effect.step)) }
    is Effect.SignUpNextStepAllowing -> signUp { copy(isNextStepAllowed = effect.isAllowed) }
    is Effect.SignUpLoading -> copy(isLoading = effect.isLoading)
    is Effect.SignUpPreRegisterSuccess -> signUp { copy(preRegisterData = effect.preRegisterData) }
    is Effect.SignUpPreRegisterAlreadyExists -> copy(dialog = State.Dialog.AlreadyExists(effect.verifyMethod))
    is Effect.SignUpSetVerifyCode -> signUp { copy(preRegisterData = preRegisterData.copy(verifyCode = effect.code)) }
    is Effect.SignUpSuccess -> copy(isViewComplete = true)
}

/**
 * Runs change with the current SignUpScreenData as receiver, so copy inside the branches' lambdas
 * is SignUpScreenData.copy, and the result goes back into signUpData. Effects that touch
 * State-level fields, such as SignUpLoading or SignUpPreRegisterAlreadyExists, call State.copy
 * directly instead.
 */
private inline fun State.signUp(change: State.SignUpScreenData.() -> State.SignUpScreenData): State =
    copy(signUpData = signUpData.change())

/**
 * Whether a step's fields are filled when the form comes back to it (the same rule as
 * checkNextStepAllowed).
 */
private fun State.SignUpScreenData.isStepFilled(step: State.SignUpScreenData.Step): Boolean = when (step) {
    // The main step needs a non-empty name and password and a picked gender and birth date. For
    // example, name "Ann" with an empty password gives false, so Next stays off.
    State.SignUpScreenData.Step.Main ->
        firstName.text.isNotEmpty() && gender.value != null && birthDate.value != null && password.text.isNotEmpty()
    // Only the field of the chosen method counts: Sms checks the phone text and any other method
    // checks the e-mail text. ConfirmEmail and ConfirmPhone fall to else, so they start with Next
    // off until SignUpNextStepAllowing changes it.
    State.SignUpScreenData.Step.ConfirmVariants ->
        if (verifyMethod == belrevia.core.utils.domain.models.AuthVerifyMethod.Sms) phoneNumber.text.isNotEmpty() else email.text.isNotEmpty()
    else -> false
}
