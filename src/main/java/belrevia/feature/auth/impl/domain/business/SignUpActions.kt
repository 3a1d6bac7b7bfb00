/*
 * Drives the sign-up flow as extension functions on ActorImpl that turn the current State into Rx
 * streams of LoginFeature effects. On the Main step the repository validates the form fields; if
 * they pass, the verify methods allowed for the user's gender, looked-for gender and age are
 * loaded and the flow moves to ConfirmVariants. From there a pre-registration by email or phone is
 * sent, and the returned hash and code length seed the confirm step. A typed or auto-received code
 * goes to confirmRegistration, whose success saves credentials and profile, and network calls run
 * on the io scheduler between SignUpLoading(true) and SignUpLoading(false) effects.
 */
package belrevia.feature.auth.impl.domain.business

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.formatBirthDate
import belrevia.core.network.api.toEntityValue
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.auth.impl.domain.business.LoginFeature.Effect
import belrevia.feature.auth.impl.domain.models.AuthData
import belrevia.feature.auth.impl.domain.models.AuthField
import belrevia.feature.auth.impl.domain.models.AuthFieldValidateResult
import belrevia.feature.auth.impl.domain.models.AuthPreRegisterResult
import belrevia.feature.auth.impl.domain.models.PreRegisterResendResult
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.popups.impl.domain.toPopupData
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import belrevia.feature.server_driven_app_config.api.domain.models.Restriction
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlin.math.max

fun ActorImpl.submitSignUpForm(state: State): Observable<Effect> {
    val screenData = state.signUpData
    // Emits nothing unless the sign-up screen is active, so a stale submit from another screen has
    // no effect.
    if (state.activeScreen != State.Screen.SignUp) return Observable.empty()

    return when (screenData.step) {
        State.SignUpScreenData.Step.Main -> {
            // Gender is sent as the entity value of the user's own gender, and birth date as
            // formatted text, with an empty string when either is unset.
            val data = hashMapOf(
                AuthField.FirstName to screenData.firstName.text,
                AuthField.Password to screenData.password.text,
                AuthField.Gender to (screenData.gender.value?.first?.toEntityValue() ?: "").toString(),
                AuthField.BirthDate to (screenData.birthDate.value?.formatBirthDate() ?: "")
            )
            // Emission order on success is SignUpLoading(true), the validation effects, then
            // SignUpLoading(false). Because observeOn sits before startWith, only the upstream
            // effects are moved to the main thread. On error, onErrorReturn swaps the error for
            // SignUpLoading(false) and concatWith still adds a second one.
            authRepository.validateFields(data)
                .subscribeOn(Schedulers.io())
                .flatMap { result -> handleFieldValidation(state, result) }
                .observeOn(AndroidSchedulers.mainThread())
                .startWith(Effect.SignUpLoading(isLoading = true))
                .onErrorReturn { error -> stopLoadingOnRegisterError(error) }
                .concatWith(Observable.just(Effect.SignUpLoading(isLoading = false)))
        }

        // The second press on ConfirmVariants sends the pre-registration itself; the other steps
        // ignore submit.
        State.SignUpScreenData.Step.ConfirmVariants -> submitRegistration(state)

        else -> Observable.empty()
    }
}

private fun ActorImpl.handleFieldValidation(
    state: State,
    result: EntityWrapper<AuthFieldValidateResult>
): Observable<Effect> {
    // Any non-success wrapper state is passed to handleFieldError, so the cast below only runs on
    // success.
    if (result.state != EntityWrapper.State.Success) return handleFieldError(result.state)

    val validation = result.data as AuthFieldValidateResult
    
    // No field errors lead on to loading the verify-method config, which decides the next step.
    return if (validation.errors.isEmpty()) {
        authRepository.observeVerifyMethodsConfig()
            .flatMap { status -> handleVerifyMethodsStatus(state, status) }
    } else {
        val screenData = state.signUpData
        // Only the first error key is reported, with its message read from the same map.
        val field = validation.errors.keys.first()
        val message = validation.errors[field] as String
        
        // Each branch re-emits the field's current value with its marker shown, so the field in
        // error is highlighted. Because this when is used as a value with no else, every AuthField
        // value needs a branch here.
        val restoreEffect = when (field) {
            AuthField.BirthDate -> Effect.SignUpChangeBirthDate(screenData.birthDate.value, showName = true)
            AuthField.Email -> Effect.SignUpSetEmail(screenData.email.text, showIcon = true)
            AuthField.FirstName -> Effect.SignUpSetFirstName(screenData.firstName.text, showIcon = true)
            AuthField.Gender -> Effect.SignUpChangeGender(screenData.gender.value, showIcon = true)
            AuthField.Password -> Effect.SignUpSetPassword(screenData.password.text, showIcon = true)
        }

        Observable.just(
            Effect.FieldValidationWarning(message),
            restoreEffect
        )
    }
}

private fun handleVerifyMethodsStatus(
    state: State,
    status: ServerDrivenAppConfigDataSource.Status
): Observable<Effect> {
    return when (status) {
        is ServerDrivenAppConfigDataSource.Status.Success -> {
            // This is the birth date in milliseconds, not an age; filterAllowedVariants turns it
            // into years.
            val age = state.signUpData.birthDateMillis
            val gender = state.signUpData.gender.value?.first
            val lookGender = state.signUpData.gender.value?.second
            
            val methods = status.filterAllowedVariants(age, gender, lookGender)
            // Sms is chosen whenever it is allowed; otherwise Email is selected, even when the
            // allowed list is empty.
            val selectedMethod = if (methods.contains(AuthVerifyMethod.Sms)) {
                AuthVerifyMethod.Sms
            } else {
                AuthVerifyMethod.Email
            }

            Observable.just(
                Effect.SignUpInitVerifyMethods(availableVerifyMethods = methods, selectedVerifyMethod = selectedMethod),
                Effect.SignUpSwitchStep(State.SignUpScreenData.Step.ConfirmVariants)
            )
        }
        // A config error emits AuthVerifyMethodsNotFound, and any other status emits nothing and
        // leaves the step unchanged.
        ServerDrivenAppConfigDataSource.Status.Error -> Observable.just(Effect.AuthVerifyMethodsNotFound)
        else -> Observable.empty()
    }
}

/**
 * Turns epoch milliseconds into whole years by subtracting calendar years and taking one off if
 * today's day-of-year is still before the birth day-of-year. Example: born on day 200 of 1990,
 * checked on day 150 of 2024, gives 34 - 1 = 33.
 */
private fun Long.calculateAge(): Int {
    val birthDate = Calendar.getInstance()
    val today = Calendar.getInstance()
    birthDate.time = Date(this)
    val age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
    return if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) age - 1 else age
}

private fun ServerDrivenAppConfigDataSource.Status.filterAllowedVariants(
    dateOfBirthday: Long,
    gender: Gender?,
    lookGender: Gender?
): List<AuthVerifyMethod> {
    return buildList {
        // Statuses other than Success give an empty list.
        if (this@filterAllowedVariants is ServerDrivenAppConfigDataSource.Status.Success) {
            val age = dateOfBirthday.calculateAge()
            @Suppress("UNCHECKED_CAST")
            val methods = this@filterAllowedVariants.data as Map<AuthVerifyMethod, List<Restriction>>

            // A method is kept if at least one of its restrictions matches both genders exactly,
            // with two nulls counting as a match, and holds the age inside an inclusive range.
            // Example: with a range of (18, 30), age 30 is kept and age 31 is dropped.
            val filtered = methods.filter { entry ->
                entry.value.any { restriction ->
                    restriction.gender == gender &&
                        restriction.lookGender == lookGender &&
                        restriction.ageRange.first <= age && restriction.ageRange.second >= age
                }
            }

            // Methods are listed in the map's iteration order.
            filtered.forEach { entry -> add(entry.key) }
        }
    }
}

/**
 * Expects gender and birth date to be set, as the Main-step check in checkNextStepAllowed
 * requires, because both are read with !!. Social-network fields are passed through as null when
 * there is no social data.
 */
fun ActorImpl.submitRegistration(state: State): Observable<Effect> {
    val screenData = state.signUpData
    val cd = state.socialNetworkState.socialNetworkData
    
    val registrationResult = when (screenData.verifyMethod) {
        AuthVerifyMethod.Email -> {
            authRepository.preRegisterByEmail(
                firstName = screenData.firstName.text,
                gender = screenData.gender.value!!.first,
                looking = screenData.gender.value!!.second,
                dateOfBirthday = screenData.birthDate.value!!,
                password = screenData.password.text,
                email = screenData.email.text,
                socialNetworkId = cd?.socialNetworkId,
                engagementPartnerships = cd?.engagementPartnerships,
                authMethod = cd?.authMethod
            )
        }
        AuthVerifyMethod.Sms -> {
            // SMS listening is started when this function is called, before the request stream is
            // subscribed, so an incoming code can be picked up during pre-registration.
            authRepository.startSmsListening()
            authRepository.preRegisterByPhone(
                firstName = screenData.firstName.text,
                gender = screenData.gender.value!!.first,
                looking = screenData.gender.value!!.second,
                dateOfBirthday = screenData.birthDate.value!!,
                password = screenData.password.text,
                phoneCountry = screenData.phoneCountry,
                phoneNumber = screenData.phoneNumber.text,
                socialNetworkId = cd?.socialNetworkId,
                engagementPartnerships = cd?.engagementPartnerships,
                authMethod = cd?.authMethod
            )
        }
        else -> Observable.empty()
    }

    // Unlike the validation stream, observeOn comes last here, so every effect, including the
    // loading markers, is delivered on the main thread.
    return registrationResult
        .subscribeOn(Schedulers.io())
        .flatMap { result -> handleRegistrationResult(state.signUpData, result) }
        .startWith(Effect.SignUpLoading(isLoading = true))
        .onErrorReturn { error -> stopLoadingOnSubmitError(error) }
        .concatWith(Observable.just(Effect.SignUpLoading(isLoading = false)))
        .observeOn(AndroidSchedulers.mainThread())
}

private fun ActorImpl.handleRegistrationResult(
    data: State.SignUpScreenData,
    result: EntityWrapper<AuthPreRegisterResult>
): Observable<Effect> {
    // Non-success states go to handleEntityError instead of handleFieldError.
    if (result.state != EntityWrapper.State.Success) return handleEntityError(result.state)

    val preRegisterResult = result.data as AuthPreRegisterResult
    
    return when (preRegisterResult) {
        is AuthPreRegisterResult.Done -> {
            val verifyCode = preRegisterResult.verifyCode
            // A code returned by the server skips manual entry and is confirmed at once. It must
            // hold at least verifyCodeLength characters, since the list below reads the first
            // verifyCodeLength of them by index.
            val receivedCode = verifyCode?.toCharArray()

            receivedCode?.takeIf { it.isNotEmpty() }?.let {
                submitVerifyCode(
                    registerHash = preRegisterResult.registerHash,
                    verifyCodeLength = preRegisterResult.verifyCodeLength,
                    verifyCode = List(preRegisterResult.verifyCodeLength) { index -> receivedCode[index] }
                )
            } ?: Observable.just(
                Effect.SignUpPreRegisterSuccess(
                    preRegisterData = State.SignUpScreenData.PreRegisterData(
                        registerHash = preRegisterResult.registerHash,
                        email = preRegisterResult.email,
                        phoneCountry = preRegisterResult.phoneCode,
                        phoneNumber = preRegisterResult.phoneNumber,
                        verifyCodeLength = preRegisterResult.verifyCodeLength,
                        verifyCode = MutableList(preRegisterResult.verifyCodeLength) { null },
                        unlockedTimeMills = Date().time + max(preRegisterResult.resendInterval, 60000L),
                        codeSentMessage = preRegisterResult.codeSentMessage
                    )
                ),
                Effect.SignUpSwitchStep(
                    when (data.verifyMethod) {
                        // Any verify method other than Sms leads to the email confirmation step.
                        AuthVerifyMethod.Email -> State.SignUpScreenData.Step.ConfirmEmail
                        AuthVerifyMethod.Sms -> State.SignUpScreenData.Step.ConfirmPhone
                        else -> State.SignUpScreenData.Step.ConfirmEmail
                    }
                )
            )
        }
        is AuthPreRegisterResult.AlreadyExists -> {
            // The verify method is passed on so the handler knows whether the email or the phone
            // number is already taken.
            Observable.just(Effect.SignUpPreRegisterAlreadyExists(data.verifyMethod))
        }
        is AuthPreRegisterResult.ValidateError -> {
            Observable.just(Effect.SignUpPreRegisterValidateError(preRegisterResult.message))
        }
    }
}

/**
 * Emits exactly one SignUpNextStepAllowing effect, which is false outside the sign-up screen and
 * on every step other than Main and ConfirmVariants.
 */
fun ActorImpl.checkNextStepAllowed(state: State): Observable<Effect> {
    val data = state.signUpData
    val allowed = when {
        state.activeScreen != State.Screen.SignUp -> false
        // On Main, all four fields that submitRegistration later reads must be filled.
        data.step == State.SignUpScreenData.Step.Main -> {
            data.firstName.text.isNotEmpty() &&
                data.gender.value != null &&
                data.birthDate.value != null &&
                data.password.text.isNotEmpty()
        }
        data.step == State.SignUpScreenData.Step.ConfirmVariants -> {
            // On ConfirmVariants, only the contact field of the chosen method is checked.
            if (data.verifyMethod == AuthVerifyMethod.Sms) {
                data.phoneNumber.text.isNotEmpty()
            } else {
                data.email.text.isNotEmpty()
            }
        }
        else -> false
    }
    return Observable.just(Effect.SignUpNextStepAllowing(allowed))
}

fun ActorImpl.selectGenderByIndex(
    state: State,
    index: Int
): Observable<Effect> {
    // An index at or past the end of genderVariants emits nothing. A valid pick sets the gender
    // pair and closes the gender picker.
    return if (index < state.signUpData.genderVariants.size) {
        @Suppress("UNCHECKED_CAST")
        val gender = state.signUpData.genderVariants[index] as Pair<Gender, Gender>
        Observable.just(
            Effect.SignUpChangeGender(gender = gender),
            Effect.SignUpSelectGenderMode(isShown = false)
        )
    } else {
        Observable.empty()
    }
}

/**
 * Pads or trims the typed code to verifyCodeLength slots. With a length of 4, "12" gives ['1',
 * '2', null, null] and is only stored, while "123456" is cut to "1234" and submitted.
 */
fun ActorImpl.onVerifyCodeInput(
    state: State,
    code: String
): Observable<Effect> {
    val size = state.signUpData.preRegisterData.verifyCodeLength
    val trimmedCode = if (code.length > size) code.substring(0, size) else code
    val charList = List(size) { index -> if (trimmedCode.length > index) trimmedCode[index] else null }
    
    return when {
        // Input that arrives while loading is dropped, so a code that is already being confirmed
        // is not sent twice.
        state.isLoading -> Observable.empty()
        trimmedCode.length == state.signUpData.preRegisterData.verifyCodeLength -> {
            submitVerifyCode(
                registerHash = state.signUpData.preRegisterData.registerHash,
                verifyCodeLength = state.signUpData.preRegisterData.verifyCodeLength,
                verifyCode = charList
            )
        }
        else -> Observable.just(Effect.SignUpSetVerifyCode(code = charList))
    }
}

/**
 * True only when the social data has a non-empty id, a non-empty name, a gender and a birth date.
 */
fun SocialNetworksAuthDataSource.SocialNetworkData.isSocialDataComplete(): Boolean {
    return !socialNetworkId.isNullOrEmpty() &&
        name.isNotEmpty() &&
        gender != null &&
        birthDate != null
}

fun ActorImpl.submitVerifyCode(
    registerHash: String,
    verifyCodeLength: Int,
    verifyCode: List<Char?>
): Observable<Effect> {
    // Null slots are joined as empty text, so the server gets only the digits that were entered.
    return authRepository.confirmRegistration(registerHash, verifyCode.joinToString("") { it?.toString() ?: "" })
        .subscribeOn(Schedulers.io())
        .flatMap { result -> handleVerifyCodeResponse(verifyCodeLength, result) }
        .observeOn(AndroidSchedulers.mainThread())
        .startWith(
            Observable.just(
                Effect.SignUpSetVerifyCode(code = verifyCode),
                Effect.SignUpLoading(isLoading = true)
            )
        )
        .onErrorReturn { error -> stopLoadingOnVerifyCodeError(error) }
        .concatWith(Observable.just(Effect.SignUpLoading(isLoading = false)))
}

private fun ActorImpl.handleVerifyCodeResponse(
    verifyCodeLength: Int,
    entityWrapper: EntityWrapper<AuthData>
): Observable<Effect> {
    return when (entityWrapper.state) {
        EntityWrapper.State.Success -> {
            when (val result = entityWrapper.data as AuthData) {
                is AuthData.MemberIsOff -> Observable.just(Effect.MemberIsOff(memberSupportLink = result.memberSupportLink))
                is AuthData.MemberIsBan -> Observable.just(Effect.Warning(message = result.message))
                is AuthData.Success -> {
                    // On success, credentials and profile are stored and the user is identified
                    // before SignUpSuccess is emitted, so whatever reacts to that effect already
                    // sees saved auth data.
                    authRepository.saveAuthData(result.credentials)
                    authRepository.saveProfile(result.profile, MyProfile.Source.Registration)
                    authRepository.identifyUser(result.profile.memberId, result.profile.name)
                    authRepository.setTrialPopupData(result.profile.trialTariff.toPopupData())
                    Observable.just(Effect.SignUpSuccess(isWithLoginByEmail = false))
                }
            }
        }
        is EntityWrapper.State.UserError -> {
            // A user error clears every code slot and shows the server message, using empty text
            // when there is none.
            Observable.just(
                Effect.SignUpSetVerifyCode(
                    code = MutableList(verifyCodeLength) { null }
                ),
                Effect.FieldValidationWarning(message = entityWrapper.state.message.orEmpty())
            )
        }
        else -> handleFieldError(entityWrapper.state)
    }
}

private fun ActorImpl.stopLoadingOnVerifyCodeError(it: Throwable): Effect =
    Effect.SignUpLoading(false)

private fun ActorImpl.stopLoadingOnRegisterError(it: Throwable): Effect =
    Effect.SignUpLoading(false)

private fun ActorImpl.stopLoadingOnSubmitError(it: Throwable): Effect =
    Effect.SignUpLoading(false)

/**
 * Resends the pre-registration for the existing registerHash, so it expects a previous successful
 * pre-registration. For Sms, listening starts at once, as in submitRegistration.
 */
fun ActorImpl.startPreRegister(state: State): Observable<Effect> {
    val data = state.signUpData
    
    if (data.verifyMethod == AuthVerifyMethod.Sms) {
        authRepository.startSmsListening()
    }

    return authRepository.resendPreRegister(data.verifyMethod, data.preRegisterData.registerHash)
        .subscribeOn(Schedulers.io())
        .flatMap { resultWrapper -> handlePreRegisterResponse(data, resultWrapper) }
        .startWith(Effect.SignUpLoading(isLoading = true))
        .onErrorReturn { error -> stopLoadingOnPreRegisterError(error) }
        .concatWith(Observable.just(Effect.SignUpLoading(isLoading = false)))
        .observeOn(AndroidSchedulers.mainThread())
}

private fun ActorImpl.handlePreRegisterResponse(
    data: State.SignUpScreenData,
    resultWrapper: EntityWrapper<PreRegisterResendResult>
): Observable<Effect> {
    if (resultWrapper.state != EntityWrapper.State.Success) return handleEntityError(resultWrapper.state)

    val resendData = resultWrapper.data as PreRegisterResendResult
    
    // The hash is kept from the current data, and only the contact that the server reports back,
    // email or phone, is replaced. The code slots and resend lock are rebuilt from the new
    // response, and only the phone branch passes codeSentMessage.
    val registerData = when (val rt = resendData.registerType) {
        is PreRegisterResendResult.RegisterType.Email -> {
            State.SignUpScreenData.PreRegisterData(
                registerHash = data.preRegisterData.registerHash,
                email = rt.email,
                phoneCountry = data.preRegisterData.phoneCountry,
                phoneNumber = data.preRegisterData.phoneNumber,
                verifyCodeLength = resendData.verifyCodeLength,
                verifyCode = MutableList(resendData.verifyCodeLength) { null },
                unlockedTimeMills = Date().time + max(resendData.resendInterval, 60000L)
            )
        }
        is PreRegisterResendResult.RegisterType.PhoneNumber -> {
            State.SignUpScreenData.PreRegisterData(
                registerHash = data.preRegisterData.registerHash,
                email = data.preRegisterData.email,
                phoneCountry = rt.phoneCode,
                phoneNumber = rt.phoneNumber,
                verifyCodeLength = resendData.verifyCodeLength,
                verifyCode = MutableList(resendData.verifyCodeLength) { null },
                unlockedTimeMills = Date().time + max(resendData.resendInterval, 60000L),
                codeSentMessage = rt.codeSentMessage
            )
        }
    }

    // Repeats the step choice of handleRegistrationResult, so a resend lands on the same
    // confirmation screen.
    val nextStep = when (data.verifyMethod) {
        AuthVerifyMethod.Email -> State.SignUpScreenData.Step.ConfirmEmail
        AuthVerifyMethod.Sms -> State.SignUpScreenData.Step.ConfirmPhone
        else -> State.SignUpScreenData.Step.ConfirmEmail
    }

    return Observable.just(
        Effect.SignUpPreRegisterSuccess(preRegisterData = registerData),
        Effect.SignUpSwitchStep(step = nextStep)
    )
}

private fun ActorImpl.stopLoadingOnPreRegisterError(it: Throwable): Effect =
    Effect.SignUpLoading(false)

fun ActorImpl.prefillEmail(state: State): Observable<Effect> {
    // Each email from observeSuggestedEmail becomes one SignUpSetEmail effect, and only when the
    // state asks for a prefill.
    return if (state.signUpData.isEmailPrefillRequired) {
        authRepository.observeSuggestedEmail().flatMap { email ->
            Observable.just(Effect.SignUpSetEmail(email = email))
        }
    } else {
        Observable.empty()
    }
}

fun ActorImpl.bindSocialNetwork(state: State): Observable<Effect> {
    // Saves the social sign-up data when called rather than on subscription, and returns an empty
    // stream. Gender must be set, because it is read with !!.
    authRepository.saveSocialSignUpData(
        state.signUpData.gender.value!!,
        state.socialNetworkState.socialNetworkData?.engagementPartnerships
    )
    return Observable.empty()
}

fun switchToSignIn(state: State): Observable<Effect> {
    // startWithArray emits its effects in order first, so the sign-in fields are filled before
    // ChangeActiveScreen switches screens. The phone country and the numbers come from
    // signUpData.
    return Observable.just<Effect>(Effect.ChangeActiveScreen(screen = State.Screen.SignIn))
        .startWithArray(
            Effect.AlreadyExistsResolve,
            Effect.SignInChangeAuthType(state.signUpData.verifyMethod),
            Effect.SignInSetEmail(email = state.signUpData.email.text),
            Effect.SignInSetPhoneNumber(
                country = state.signUpData.phoneCountry,
                formattedNumber = state.signUpData.formattedPhoneNumber,
                number = state.signUpData.phoneNumber.text,
                countryCode = state.signUpData.countryCode
            )
        )
}
