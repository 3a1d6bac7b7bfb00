/*
 * Runs the auth screens as a unidirectional MVICore feature. The bootstrapper sends Wish.Start
 * once, and ActorImpl turns each wish plus the current State into a stream of effects. ReducerImpl
 * folds every effect into a new State, and NewsPublisherImpl turns a few effects into one-shot
 * news for the UI. ActorImpl and its top-level extension functions are the only code here that
 * calls AuthRepository, and the extension functions build the screen-switch sequences that several
 * actor branches share. Effects of one wish reach the reducer in emission order, so each effect in
 * a sequence sees the earlier ones already applied.
 */
package belrevia.feature.auth.impl.domain.business

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.di.general.PerFeature
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.auth.impl.data.AuthRepository
import belrevia.feature.auth.impl.domain.models.AppSettings
import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import com.badoo.mvicore.element.Bootstrapper
import com.badoo.mvicore.element.NewsPublisher
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * The auth screens' logic: welcome (main), sign in, password recovery, quick login and the two
 * steps of the sign-up with its code confirmation. Wishes come from the UI; the actor calls the
 * repository (CommonActions.kt, SignUpActions.kt hold its helpers); news are one-shot messages
 * and the navigation out of auth.
 */
@PerFeature
class LoginFeature @Inject constructor(
    authRepository: AuthRepository,
) : ActorReducerFeature<LoginFeature.Wish, LoginFeature.Effect, State, LoginFeature.News>(
    initialState = State(),
    bootstrapper = BootstrapperImpl(),
    actor = ActorImpl(authRepository),
    reducer = ReducerImpl(),
    newsPublisher = NewsPublisherImpl(),
) {

    /**
     * Every wish is matched in ActorImpl.invoke, whose when has no else branch, so a new wish
     * needs its own branch there. The prefix names the screen that sends the wish.
     */
    sealed class Wish {
        data object Start : Wish()
        data object ClickLogo : Wish()
        data object LongClickLogo : Wish()
        /**
         * Position in the host list last carried by HostsManagerShown; ActorImpl hands it
         * unchanged to AuthRepository.selectHost.
         */
        data class SelectHost(val index: Int) : Wish()
        data object CloseHostsManager : Wish()
        data object ClickSocialNetworksButton : Wish()
        data object ClickCloseSocialNetworksSliderButton : Wish()
        /**
         * Telegram takes its own path in socialNetworkSignUp; the other networks go through a
         * repository call.
         */
        data class ClickLoginWithButton(val network: SocialNetworksAuthDataSource.SocialNetwork) : Wish()
        data object ClickSignInButton : Wish()
        data object ClickSignUpButton : Wish()
        data object ClickBack : Wish()
        data object ErrorClickResumeButton : Wish()
        data object ClickMemberIsOffDialogDismissButton : Wish()
        data object ClickMemberIsOffDialogConfirmButton : Wish()
        data object ClickAlreadyExistDialogDismissButton : Wish()
        data object ClickAlreadyExistDialogConfirmButton : Wish()
        data object QuickLoginClickLoginButton : Wish()
        data object QuickLoginClickToAuthButton : Wish()

        /**
         * Only Sms makes the sign-in form use the phone as its login; any other method uses the
         * e-mail field.
         */
        data class SignInClickTab(val method: AuthVerifyMethod) : Wish()
        data class SignInChangeEmail(val email: String) : Wish()
        data class SignInChangePassword(val password: String) : Wish()
        /**
         * ActorImpl stores phoneCode as the country value and joins it to the number with a space,
         * so phoneCode "+1" and number "5550100" give the formatted number "+1 5550100";
         * countryCode passes through unchanged.
         */
        data class SignInChangePhoneNumber(val countryCode: String, val phoneCode: String, val number: String) : Wish()
        data object SignInClickRecoveryPasswordText : Wish()
        data object SignInClickLoginButton : Wish()

        data class RecoveryClickTab(val method: AuthVerifyMethod) : Wish()
        data class RecoveryChangeLogin(val email: String) : Wish()
        data class RecoveryChangePhone(val countryCode: String, val phoneCode: String, val phone: String) : Wish()
        data object ClickRecoveryButton : Wish()
        data class RecoveryChangeConfirmCode(val code: String) : Wish()
        data object RecoveryClickRetrySendCodeButton : Wish()

        data class SignUpChangeFirstName(val name: String) : Wish()
        data object SignUpClickGenderTitle : Wish()
        /**
         * Index into genderVariants; an index past its end gives a null gender in the state copy
         * checked for the next step.
         */
        data class SignUpChangeGender(val index: Int) : Wish()
        data object SignUpClickDateOfBirthdayTitle : Wish()
        data class SignUpSelectBirthDate(val date: Date) : Wish()
        data class SignUpChangePassword(val password: String) : Wish()
        data class SignUpChangeConfirmVariant(val method: AuthVerifyMethod) : Wish()
        data class SignUpChangePhone(val countryCode: String, val phoneCode: String, val number: String) : Wish()
        data object SignUpEmailFocused : Wish()
        data class SignUpChangeEmailText(val email: String) : Wish()
        data class SignUpChangeConfirmCode(val code: String) : Wish()
        data object SignUpClickRetrySendCodeButton : Wish()
        data object SignUpClickNextButton : Wish()
    }

    /**
     * Each effect goes to ReducerImpl first and then to NewsPublisherImpl; most effects only
     * change State and produce no news.
     */
    sealed class Effect {
        data class ChangeActiveScreen(val screen: State.Screen) : Effect()
        /**
         * hosts is filled only when the manager is shown; hiding it uses the empty default.
         */
        data class HostsManagerShown(val isShown: Boolean, val hosts: List<String> = emptyList()) : Effect()
        data class HostChanged(val hostName: String) : Effect()
        data class SocialNetworksSliderShown(val isShown: Boolean, val networks: List<SocialNetworksAuthDataSource.SocialNetwork> = emptyList()) : Effect()
        data class SocialNetworkDataReceived(val data: SocialNetworksAuthDataSource.SocialNetworkData) : Effect()
        data object NavigateBack : Effect()
        data class OpenTelegramLogin(val authUrl: String) : Effect()

        data class Warning(val message: String) : Effect()
        data class FieldValidationWarning(val message: String) : Effect()
        data object FillAllRequiredFields : Effect()
        data object NetworkError : Effect()
        data object ServiceError : Effect()
        data object ErrorResolve : Effect()
        data class MemberIsOff(val memberSupportLink: String) : Effect()
        data object MemberIsOffResolve : Effect()
        data class OpenMemberSupport(val link: String) : Effect()
        data object AlreadyExistsResolve : Effect()
        data class ChangeAppDefaultScreen(val screen: DefaultScreen) : Effect()

        data class SignInChangeAuthType(val method: AuthVerifyMethod) : Effect()
        data class SignInSetEmail(val email: String) : Effect()
        data class SignInSetPassword(val password: String) : Effect()
        /**
         * country holds the phone code, and formattedNumber holds the phone code and the number
         * joined by a space, as ActorImpl builds them.
         */
        data class SignInSetPhoneNumber(val country: String, val formattedNumber: String, val number: String, val countryCode: String? = null) : Effect()
        data class SignInLoading(val isLoading: Boolean) : Effect()
        data object SignInSuccess : Effect()

        data class RecoveryChangeAuthType(val method: AuthVerifyMethod) : Effect()
        data class RecoverySetLogin(val email: String) : Effect()
        data class RecoverySetPhone(val countryCode: String, val phoneCode: String, val phone: String) : Effect()
        data class RecoveryLoading(val isLoading: Boolean) : Effect()
        data class RecoveryEmailCodeSent(val email: String, val verifyingLength: Int, val errorLabels: List<String?>) : Effect()
        data class RecoverySmsSent(val smsData: State.RecoveryPasswordScreenData.SentSmsData, val verifyingLength: Int, val errorLabels: List<String?>) : Effect()
        data object RecoveryWaitingEmailCode : Effect()
        data object RecoveryWaitingSmsCode : Effect()
        /**
         * One entry per code cell, null for an empty cell; the list is as long as the verifying
         * length.
         */
        data class RecoverySetConfirmCode(val code: List<Char?>) : Effect()

        data class SignUpSetFirstName(val text: String, val showIcon: Boolean = false) : Effect()
        data class SignUpChangeGender(val gender: Pair<Gender, Gender>?, val showIcon: Boolean = false) : Effect()
        data class SignUpSelectGenderMode(val isShown: Boolean) : Effect()
        data class SignUpChangeBirthDate(val date: Date?, val showName: Boolean = false) : Effect()
        data class SignUpSelectBirthDateMode(val isShown: Boolean) : Effect()
        data class SignUpSetPassword(val text: String, val showIcon: Boolean = false) : Effect()
        data class SignUpSetEmail(val email: String, val showIcon: Boolean = false) : Effect()
        data object SignUpEmailPrefillRequested : Effect()
        data class SignUpSetPhone(val countryCode: String, val phoneCountry: String, val number: String) : Effect()
        data class SignUpChangeVerifyMethod(val method: AuthVerifyMethod) : Effect()
        data class SignUpInitVerifyMethods(val availableVerifyMethods: List<AuthVerifyMethod>, val selectedVerifyMethod: AuthVerifyMethod) : Effect()
        data class SignUpSwitchStep(val step: State.SignUpScreenData.Step) : Effect()
        data class SignUpNextStepAllowing(val isAllowed: Boolean) : Effect()
        data class SignUpLoading(val isLoading: Boolean) : Effect()
        data class SignUpPreRegisterSuccess(val preRegisterData: State.SignUpScreenData.PreRegisterData) : Effect()
        data class SignUpPreRegisterAlreadyExists(val verifyMethod: AuthVerifyMethod) : Effect()
        data class SignUpPreRegisterValidateError(val message: String) : Effect()
        data class SignUpSetVerifyCode(val code: List<Char?>) : Effect()
        data class SignUpSuccess(val isWithLoginByEmail: Boolean) : Effect()
        data object AuthVerifyMethodsNotFound : Effect()
    }

    /**
     * News is not stored in State; each item comes from exactly one effect through
     * NewsPublisherImpl.
     */
    sealed class News {
        data class Warning(val message: String) : News()
        data class Alert(val text: String) : News()
        data object FillAllRequiredFieldsAlert : News()
        data object AuthVerifyMethodsNotFound : News()
        data class OpenLink(val url: String) : News()
        data class ChangeAppDefaultScreen(val screen: DefaultScreen) : News()
        data object SignInSuccess : News()
        data class SignUpSuccess(val isWithLoginByEmail: Boolean) : News()
        data class OpenTelegramLogin(val authUrl: String) : News()
        data object NavigateBack : News()
    }

    /** The screen the app opens with after the auth. */
    enum class DefaultScreen { Search, Messages, Sympathies }

    class BootstrapperImpl : Bootstrapper<Wish> {
        /**
         * Emits Start a single time when the feature is created, so the actor's Start branch picks
         * the first screen before any UI wish arrives.
         */
        override fun invoke(): Observable<Wish> = Observable.just(Wish.Start)
    }

    class ReducerImpl : Reducer<State, Effect> {
        /**
         * Every state change is made by State.reduce; this class only forwards the effect to it.
         */
        override fun invoke(state: State, effect: Effect): State = state.reduce(effect)
    }

    class NewsPublisherImpl : NewsPublisher<Wish, Effect, State, News> {
        /**
         * Only the listed effects become news; any other effect returns null and publishes
         * nothing. Warning and FieldValidationWarning both become News.Warning. MemberIsOff gives
         * no news, while OpenMemberSupport gives OpenLink.
         */
        override fun invoke(wish: Wish, effect: Effect, state: State): News? = when (effect) {
            is Effect.Warning -> News.Warning(effect.message)
            is Effect.FieldValidationWarning -> News.Warning(effect.message)
            is Effect.SignUpPreRegisterValidateError -> News.Alert(effect.message)
            Effect.FillAllRequiredFields -> News.FillAllRequiredFieldsAlert
            Effect.AuthVerifyMethodsNotFound -> News.AuthVerifyMethodsNotFound
            is Effect.OpenMemberSupport -> News.OpenLink(effect.link)
            is Effect.ChangeAppDefaultScreen -> News.ChangeAppDefaultScreen(effect.screen)
            Effect.SignInSuccess -> News.SignInSuccess
            is Effect.SignUpSuccess -> News.SignUpSuccess(effect.isWithLoginByEmail)
            is Effect.OpenTelegramLogin -> News.OpenTelegramLogin(effect.authUrl)
            Effect.NavigateBack -> News.NavigateBack
            else -> null
        }
    }
}

/**
 * Turns a wish into effects. Long work (the server calls) runs on the io scheduler and is
 * delivered on the main thread.
 */
class ActorImpl(val authRepository: AuthRepository) : (State, LoginFeature.Wish) -> Observable<out LoginFeature.Effect> {

    /**
     * Most branches answer at once with Observable.just. The server-bound streams are built in
     * submitSignIn, onRecoveryCodeInput and socialNetworkSignUp.
     */
    override fun invoke(state: State, wish: LoginFeature.Wish): Observable<out LoginFeature.Effect> = when (wish) {
        // A non-empty last-login e-mail from the repository opens the quick login; an empty one
        // opens the welcome screen.
        LoginFeature.Wish.Start -> if (authRepository.getLastLoginEmail().isNotEmpty()) {
            quickLoginScreenEffects(state, false)
        } else {
            mainScreenEffects(state, false)
        }
        // A short click on the logo does nothing; only the long click opens the hosts manager.
        LoginFeature.Wish.ClickLogo -> Observable.empty()
        // The host list is read from the repository at click time and travels inside the effect.
        LoginFeature.Wish.LongClickLogo -> Observable.just(LoginFeature.Effect.HostsManagerShown(true, authRepository.hosts()))
        is LoginFeature.Wish.SelectHost -> {
            // The host is selected before currentHost is read, so HostChanged carries the new
            // host; the manager closes only after that.
            authRepository.selectHost(wish.index)
            Observable.just(
                LoginFeature.Effect.HostChanged(authRepository.currentHost()),
                LoginFeature.Effect.HostsManagerShown(false),
            )
        }
        LoginFeature.Wish.CloseHostsManager -> Observable.just(LoginFeature.Effect.HostsManagerShown(false))
        LoginFeature.Wish.ClickSocialNetworksButton ->
            Observable.just(LoginFeature.Effect.SocialNetworksSliderShown(true, authRepository.socialNetworks()))
        LoginFeature.Wish.ClickCloseSocialNetworksSliderButton -> Observable.just(LoginFeature.Effect.SocialNetworksSliderShown(false))
        is LoginFeature.Wish.ClickLoginWithButton -> socialNetworkSignUp(wish.network)
        LoginFeature.Wish.ClickSignInButton -> signInScreenEffects(state, false)
        // Only switches the screen; the sign-up fields keep whatever State already holds.
        LoginFeature.Wish.ClickSignUpButton -> Observable.just(LoginFeature.Effect.ChangeActiveScreen(State.Screen.SignUp))
        LoginFeature.Wish.ClickBack -> back(state)
        LoginFeature.Wish.ErrorClickResumeButton -> Observable.just(LoginFeature.Effect.ErrorResolve)
        // Dismissing and confirming both end in resolveMemberIsOff.
        LoginFeature.Wish.ClickMemberIsOffDialogDismissButton -> resolveMemberIsOff(state)
        // Acts only while State shows the MemberIsOff dialog and emits nothing otherwise.
        // startWith puts OpenMemberSupport first, so its OpenLink news goes out before the dialog
        // is resolved.
        LoginFeature.Wish.ClickMemberIsOffDialogConfirmButton -> (state.dialog as? State.Dialog.MemberIsOff)?.let {
            resolveMemberIsOff(state).startWith(LoginFeature.Effect.OpenMemberSupport(it.memberSupportLink))
        } ?: Observable.empty()
        LoginFeature.Wish.ClickAlreadyExistDialogDismissButton -> Observable.just(LoginFeature.Effect.AlreadyExistsResolve)
        LoginFeature.Wish.ClickAlreadyExistDialogConfirmButton -> switchToSignIn(state)
        // Same result as ClickSignInButton: the sign-in form opens, filled with the last login
        // e-mail if its own e-mail is empty.
        LoginFeature.Wish.QuickLoginClickLoginButton -> signInScreenEffects(state, false)
        // Leaves the quick login for the welcome screen and refreshes the host shown there.
        LoginFeature.Wish.QuickLoginClickToAuthButton -> mainScreenEffects(state, false)

        is LoginFeature.Wish.SignInClickTab -> Observable.just(LoginFeature.Effect.SignInChangeAuthType(wish.method))
        is LoginFeature.Wish.SignInChangeEmail -> Observable.just(LoginFeature.Effect.SignInSetEmail(wish.email))
        is LoginFeature.Wish.SignInChangePassword -> Observable.just(LoginFeature.Effect.SignInSetPassword(wish.password))
        is LoginFeature.Wish.SignInChangePhoneNumber -> Observable.just(
            LoginFeature.Effect.SignInSetPhoneNumber(wish.phoneCode, "${wish.phoneCode} ${wish.number}", wish.number, wish.countryCode)
        )
        // Carries the sign-in form into the recovery form. Method, e-mail and phone are set before
        // the screen switch, so the recovery screen opens already filled.
        LoginFeature.Wish.SignInClickRecoveryPasswordText -> Observable.just(
            LoginFeature.Effect.RecoveryChangeAuthType(state.signInData.method),
            LoginFeature.Effect.RecoverySetLogin(state.signInData.email),
            LoginFeature.Effect.RecoverySetPhone(state.signInData.countryCode, state.signInData.phoneCountry, state.signInData.phoneNumber),
            LoginFeature.Effect.ChangeActiveScreen(State.Screen.RecoveryPassword),
        )
        LoginFeature.Wish.SignInClickLoginButton -> submitSignIn(state)

        is LoginFeature.Wish.RecoveryClickTab -> Observable.just(LoginFeature.Effect.RecoveryChangeAuthType(wish.method))
        is LoginFeature.Wish.RecoveryChangeLogin -> Observable.just(LoginFeature.Effect.RecoverySetLogin(wish.email))
        is LoginFeature.Wish.RecoveryChangePhone -> Observable.just(LoginFeature.Effect.RecoverySetPhone(wish.countryCode, wish.phoneCode, wish.phone))
        // The required field follows the selected tab: Sms needs a phone and any other method
        // needs an e-mail. For example, Sms with an empty phone gives FillAllRequiredFields even
        // when the e-mail is filled.
        LoginFeature.Wish.ClickRecoveryButton -> with(state.recoveryPasswordScreenData) {
            val filled = if (method == AuthVerifyMethod.Sms) phone.isNotEmpty() else email.isNotEmpty()
            if (filled) recoveryPasswordEffects(state) else Observable.just(LoginFeature.Effect.FillAllRequiredFields)
        }
        is LoginFeature.Wish.RecoveryChangeConfirmCode -> onRecoveryCodeInput(state, wish.code)
        // sentSmsData is null until an SMS has been sent, so a retry before that sends at once.
        // Otherwise expiresAt is compared with the current epoch milliseconds, and an equal time
        // already allows the retry.
        LoginFeature.Wish.RecoveryClickRetrySendCodeButton -> {
            // A new SMS only after the previous one expired.
            val sms = state.recoveryPasswordScreenData.sentSmsData
            if (sms != null && sms.expiresAt > Date().time) Observable.empty() else recoveryPasswordEffects(state)
        }

        is LoginFeature.Wish.SignUpChangeFirstName -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.SignUpSetFirstName(wish.name))
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(firstName = State.TextField(wish.name)) }))
        // Toggles the gender selector from its current shown flag in State.
        LoginFeature.Wish.SignUpClickGenderTitle -> Observable.just(LoginFeature.Effect.SignUpSelectGenderMode(!state.signUpData.isGenderSelectorShown))
        is LoginFeature.Wish.SignUpChangeGender -> selectGenderByIndex(state, wish.index)
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(gender = State.SelectField(genderVariants.getOrNull(wish.index))) }))
        // Same toggle for the birth-date selector.
        LoginFeature.Wish.SignUpClickDateOfBirthdayTitle -> Observable.just(LoginFeature.Effect.SignUpSelectBirthDateMode(!state.signUpData.isBirthDateSelectorShown))
        is LoginFeature.Wish.SignUpSelectBirthDate -> Observable.just<LoginFeature.Effect>(
            LoginFeature.Effect.SignUpChangeBirthDate(wish.date),
            LoginFeature.Effect.SignUpSelectBirthDateMode(false),
        ).concatWith(checkNextStepAllowed(state.withSignUp { copy(birthDate = State.SelectField(wish.date)) }))
        is LoginFeature.Wish.SignUpChangePassword -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.SignUpSetPassword(wish.password))
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(password = State.TextField(wish.password)) }))
        is LoginFeature.Wish.SignUpChangeConfirmVariant -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.SignUpChangeVerifyMethod(wish.method))
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(verifyMethod = wish.method) }))
        is LoginFeature.Wish.SignUpChangePhone -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.SignUpSetPhone(wish.countryCode, wish.phoneCode, wish.number))
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(phoneCountry = wish.phoneCode, phoneNumber = State.TextField(wish.number)) }))
        // SignUpEmailPrefillRequested goes out before any effect of prefillEmail.
        LoginFeature.Wish.SignUpEmailFocused -> prefillEmail(state).startWith(LoginFeature.Effect.SignUpEmailPrefillRequested)
        is LoginFeature.Wish.SignUpChangeEmailText -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.SignUpSetEmail(wish.email))
            .concatWith(checkNextStepAllowed(state.withSignUp { copy(email = State.TextField(wish.email)) }))
        is LoginFeature.Wish.SignUpChangeConfirmCode -> onVerifyCodeInput(state, wish.code)
        // Before unlockedTimeMills, in epoch milliseconds, the retry is ignored; from that moment
        // on it runs startPreRegister again.
        LoginFeature.Wish.SignUpClickRetrySendCodeButton ->
            if (state.signUpData.preRegisterData.unlockedTimeMills > Date().time) Observable.empty() else startPreRegister(state)
        // isNextStepAllowed holds the last result of checkNextStepAllowed, which every sign-up
        // field wish emits. While it is false, the click yields only FillAllRequiredFields and its
        // alert news.
        LoginFeature.Wish.SignUpClickNextButton -> if (state.signUpData.isNextStepAllowed) {
            submitSignUpForm(state)
        } else {
            Observable.just(LoginFeature.Effect.FillAllRequiredFields)
        }
    }

    /**
     * Builds the state as it will be once a sign-up field effect is reduced, so
     * checkNextStepAllowed sees the new value. The state passed to invoke still holds the old
     * value, because the reducer applies the effect only after this stream emits it.
     */
    private fun State.withSignUp(change: State.SignUpScreenData.() -> State.SignUpScreenData) =
        copy(signUpData = signUpData.change())

    /**
     * Back goes one sign-up step back, from recovery to sign in, from the other forms to the
     * welcome screen, and out of auth from the welcome screen.
     */
    private fun back(state: State): Observable<LoginFeature.Effect> = when (state.activeScreen) {
        // From Main the sign-up leaves for the welcome screen, and ConfirmVariants goes back to
        // Main. Any other step goes back to ConfirmVariants.
        State.Screen.SignUp -> when (state.signUpData.step) {
            State.SignUpScreenData.Step.Main -> mainScreenEffects(state, false)
            State.SignUpScreenData.Step.ConfirmVariants -> Observable.just(LoginFeature.Effect.SignUpSwitchStep(State.SignUpScreenData.Step.Main))
            else -> Observable.just(LoginFeature.Effect.SignUpSwitchStep(State.SignUpScreenData.Step.ConfirmVariants))
        }
        State.Screen.RecoveryPassword -> Observable.just(LoginFeature.Effect.ChangeActiveScreen(State.Screen.SignIn))
        // TelegramLogin counts as a form here. Every other screen, the welcome and quick login
        // screens included, emits NavigateBack, which is published as News.NavigateBack.
        State.Screen.SignIn, State.Screen.TelegramLogin -> mainScreenEffects(state, false)
        else -> Observable.just(LoginFeature.Effect.NavigateBack)
    }

    /**
     * A social network's data starts a sign-up with what it told; Telegram has its own screen.
     */
    private fun socialNetworkSignUp(network: SocialNetworksAuthDataSource.SocialNetwork): Observable<LoginFeature.Effect> =
        if (network == SocialNetworksAuthDataSource.SocialNetwork.Telegram) {
            // Telegram needs no data call here: the screen switches first, then the URL from the
            // repository goes out as OpenTelegramLogin news.
            Observable.just(
                LoginFeature.Effect.ChangeActiveScreen(State.Screen.TelegramLogin),
                LoginFeature.Effect.OpenTelegramLogin(authRepository.telegramAuthUrl()),
            )
        } else {
            // Each data item from the repository is observed on the main thread and becomes three
            // effects: the data, the slider closed, then the sign-up screen. This order puts the
            // data in State before the sign-up screen becomes active.
            authRepository.signInWithSocialNetwork(network).observeOn(AndroidSchedulers.mainThread()).flatMap { data ->
                Observable.just(
                    LoginFeature.Effect.SocialNetworkDataReceived(data),
                    LoginFeature.Effect.SocialNetworksSliderShown(false),
                    LoginFeature.Effect.ChangeActiveScreen(State.Screen.SignUp),
                )
            }
        }

    /**
     * The recovery code, cut to its length; a full code signs the member in. A wrong code is
     * cleared and its message shown. Input is dropped while a call runs.
     */
    private fun onRecoveryCodeInput(state: State, code: String): Observable<LoginFeature.Effect> {
        // cells holds one entry per expected character. With verifyingLength 4, code "12" gives 1,
        // 2, null, null, and code "123456" gives 1, 2, 3, 4.
        val data = state.recoveryPasswordScreenData
        val cells = List(data.verifyingLength) { code.getOrNull(it) }
        // The loading check comes before anything is emitted, so dropped input leaves the shown
        // cells as they were.
        if (state.isLoading) return Observable.empty()
        // A short code only updates the cells. With verifyingLength 0 the code is never sent and
        // the cells list is empty.
        if (code.length < data.verifyingLength || data.verifyingLength == 0) {
            return Observable.just(LoginFeature.Effect.RecoverySetConfirmCode(cells))
        }
        // The code sent is the first verifyingLength characters; none of them is null, because
        // code is at least that long. The call runs on io, and the typed cells and
        // RecoveryLoading(true) go out before it. A stream error becomes RecoveryLoading(false),
        // and either way the stream finishes with RecoveryLoading(false).
        return authRepository.confirmRecoveryCode(data.method, data.email, data.phoneCode, data.phone, cells.joinToString(""))
            .subscribeOn(Schedulers.io())
            .flatMap { result ->
                when (val resultState = result.state) {
                    // Success passes the data to handleAuthData. A UserError clears every cell and
                    // shows its message, or an empty one when the message is null. Any other state
                    // goes to handleFieldError.
                    EntityWrapper.State.Success -> handleAuthData(state, result.data!!)
                    is EntityWrapper.State.UserError -> Observable.just(
                        LoginFeature.Effect.RecoverySetConfirmCode(List(data.verifyingLength) { null }),
                        LoginFeature.Effect.FieldValidationWarning(resultState.message.orEmpty()),
                    )
                    else -> handleFieldError(resultState)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(Observable.just(LoginFeature.Effect.RecoverySetConfirmCode(cells), LoginFeature.Effect.RecoveryLoading(true)))
            .onErrorReturn { LoginFeature.Effect.RecoveryLoading(false) }
            .concatWith(Observable.just(LoginFeature.Effect.RecoveryLoading(false)))
    }

    /**
     * Signs in by e-mail or phone; both the login and the password must be filled.
     */
    private fun submitSignIn(state: State): Observable<LoginFeature.Effect> {
        val data = state.signInData
        // The login is the phone number for Sms and the e-mail otherwise. For example, method
        // Email with an empty e-mail gives FillAllRequiredFields even when a phone is filled.
        val login = if (data.method == AuthVerifyMethod.Sms) data.phoneNumber else data.email
        if (login.isEmpty() || data.password.isEmpty()) return Observable.just(LoginFeature.Effect.FillAllRequiredFields)
        // phoneCountry is passed as the phone code. SignInLoading(true) goes out before the call,
        // which runs on io, and any non-Success state goes to handleEntityError. A stream error
        // becomes SignInLoading(false), and the stream always ends with SignInLoading(false).
        return authRepository.signIn(data.method, data.email, data.phoneCountry, data.phoneNumber, data.password)
            .subscribeOn(Schedulers.io())
            .flatMap { result ->
                if (result.state == EntityWrapper.State.Success) handleAuthData(state, result.data!!) else handleEntityError(result.state)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(LoginFeature.Effect.SignInLoading(true))
            .onErrorReturn { LoginFeature.Effect.SignInLoading(false) }
            .concatWith(Observable.just(LoginFeature.Effect.SignInLoading(false)))
    }
}

/**
 * The welcome screen; after a member-is-off dialog the screen is only shown again.
 */
internal fun ActorImpl.mainScreenEffects(state: State, isMemberIsOffResolved: Boolean): Observable<LoginFeature.Effect> =
    if (isMemberIsOffResolved) {
        Observable.just(LoginFeature.Effect.ChangeActiveScreen(State.Screen.Main))
    } else {
        // Otherwise the current host is read again, so the welcome screen shows the host selected
        // last.
        Observable.just(
            LoginFeature.Effect.HostChanged(authRepository.currentHost()),
            LoginFeature.Effect.ChangeActiveScreen(State.Screen.Main),
        )
    }

/**
 * The sign-in form, opened with the e-mail used last; after a member-is-off dialog the form stays
 * as it was.
 */
internal fun ActorImpl.signInScreenEffects(state: State, isMemberIsOffResolved: Boolean): Observable<LoginFeature.Effect> =
    if (isMemberIsOffResolved || state.signInData.email.isNotEmpty()) {
        Observable.just(LoginFeature.Effect.ChangeActiveScreen(State.Screen.SignIn))
    } else {
        // Only an empty form e-mail is replaced, with the last login e-mail, which may itself be
        // empty.
        Observable.just(
            LoginFeature.Effect.SignInSetEmail(authRepository.getLastLoginEmail()),
            LoginFeature.Effect.ChangeActiveScreen(State.Screen.SignIn),
        )
    }

/**
 * The quick login offers the account used last; after a member-is-off dialog it gives way to the
 * welcome screen.
 */
internal fun ActorImpl.quickLoginScreenEffects(state: State, isMemberIsOffResolved: Boolean): Observable<LoginFeature.Effect> =
    if (isMemberIsOffResolved) mainScreenEffects(state, false)
    else Observable.just(LoginFeature.Effect.ChangeActiveScreen(State.Screen.QuickLogin))

/**
 * The server's name of the first screen; an unknown or empty one opens the search.
 */
internal fun AppSettings.toDefaultScreen(): LoginFeature.DefaultScreen = when (defaultScreen) {
    "messages" -> LoginFeature.DefaultScreen.Messages
    "sympathies" -> LoginFeature.DefaultScreen.Sympathies
    else -> LoginFeature.DefaultScreen.Search
}
