/*
 * Turns login server results and the current login state into streams of LoginFeature effects for
 * the actor. handleAuthData stores the session on success. The two error handlers turn
 * EntityWrapper failure states into warnings or network effects through one private mapper.
 * resolveMemberIsOff re-emits the effects for the active screen. recoveryPasswordEffects sends a
 * recovery code by e-mail or SMS and wraps the request in loading effects. All public functions
 * are ActorImpl extensions so they can reach authRepository and the per-screen effect builders.
 */
package belrevia.feature.auth.impl.domain.business

import android.util.Log
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.feature.auth.impl.domain.models.AuthBySmsCodeData
import belrevia.feature.auth.impl.domain.models.AuthData
import belrevia.feature.auth.impl.domain.models.EmailVerificationCodeData
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * MemberIsOff carries the support link, a ban becomes a plain Warning, and only Success touches
 * storage.
 */
internal fun ActorImpl.handleAuthData(state: State, authData: AuthData): Observable<LoginFeature.Effect> =
    when (authData) {
        is AuthData.MemberIsOff -> Observable.just(LoginFeature.Effect.MemberIsOff(authData.memberSupportLink))
        is AuthData.MemberIsBan -> Observable.just(LoginFeature.Effect.Warning(authData.message))
        is AuthData.Success -> {
            // These saves run when the function is called, not when the returned Observable is
            // subscribed, so they happen even if nothing subscribes.
            authRepository.saveAuthData(authData.credentials)
            authRepository.saveProfile(authData.profile, MyProfile.Source.Login)

            // Remember the e-mail used for signing in
            if (state.activeScreen is State.Screen.SignIn && state.signInData.method == AuthVerifyMethod.Email) {
                authRepository.saveLastLoginEmail(state.signInData.email)
            }

            // The effects are emitted in this order: the default screen change, read from app
            // settings at call time, comes before SignInSuccess.
            Observable.just(
                LoginFeature.Effect.ChangeAppDefaultScreen(authRepository.getAppSettings().toDefaultScreen()),
                LoginFeature.Effect.SignInSuccess
            )
        }
    }

/**
 * A UserError with a null message gives a Warning with empty text, and every other state goes to
 * mapNetworkError.
 */
internal fun ActorImpl.handleEntityError(state: EntityWrapper.State): Observable<LoginFeature.Effect> =
    when (state) {
        is EntityWrapper.State.UserError -> Observable.just(LoginFeature.Effect.Warning(state.message ?: ""))
        else -> mapNetworkError(state)
    }

/**
 * Shared by both error handlers. ServiceError becomes ServiceError, while InternetError and
 * SocketTimeout both become NetworkError. Any other state, Success included, gives an empty
 * stream, so no effect is emitted.
 */
private fun mapNetworkError(state: EntityWrapper.State): Observable<LoginFeature.Effect> {
    return when (state) {
        is EntityWrapper.State.ServiceError -> Observable.just(LoginFeature.Effect.ServiceError)
        EntityWrapper.State.InternetError -> Observable.just(LoginFeature.Effect.NetworkError)
        EntityWrapper.State.SocketTimeout -> Observable.just(LoginFeature.Effect.NetworkError)
        else -> Observable.empty()
    }
}

/**
 * Works like handleEntityError, but a UserError becomes a FieldValidationWarning. Both recovery
 * branches below use it for non-success responses.
 */
internal fun ActorImpl.handleFieldError(state: EntityWrapper.State): Observable<LoginFeature.Effect> =
    when (state) {
        is EntityWrapper.State.UserError -> Observable.just(LoginFeature.Effect.FieldValidationWarning(state.message ?: ""))
        else -> mapNetworkError(state)
    }

/**
 * startWith puts MemberIsOffResolve first, so it is emitted even when the screen branch below is
 * empty.
 */
internal fun ActorImpl.resolveMemberIsOff(state: State): Observable<LoginFeature.Effect> {
    Log.e("resolveMemberIsOff", "screen ${state.activeScreen}")
    return when (state.activeScreen) {
        is State.Screen.Main -> mainScreenEffects(state, true)
        State.Screen.SignIn -> signInScreenEffects(state, true)
        // No request is sent again here. Only the waiting effect for the chosen method is
        // re-emitted, and any method other than Sms falls back to the e-mail one.
        State.Screen.RecoveryPassword -> {
            when (state.recoveryPasswordScreenData.method) {
                AuthVerifyMethod.Email -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.RecoveryWaitingEmailCode)
                AuthVerifyMethod.Sms -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.RecoveryWaitingSmsCode)
                else -> Observable.just<LoginFeature.Effect>(LoginFeature.Effect.RecoveryWaitingEmailCode)
            }
        }
        State.Screen.QuickLogin -> quickLoginScreenEffects(state, true)
        else -> Observable.empty<LoginFeature.Effect>()
    }.startWith(LoginFeature.Effect.MemberIsOffResolve)
}

/**
 * Emits nothing unless the recovery screen is active. Otherwise it emits RecoveryLoading(true),
 * then the result effects, then RecoveryLoading(false).
 */
internal fun ActorImpl.recoveryPasswordEffects(state: State): Observable<LoginFeature.Effect> {
    return if (state.activeScreen is State.Screen.RecoveryPassword) {
        when (state.recoveryPasswordScreenData.method) {
            // SocialNetwork takes the e-mail path, and the code goes to the address held in
            // recoveryPasswordScreenData.
            AuthVerifyMethod.SocialNetwork, AuthVerifyMethod.Email -> {
                authRepository.sendRecoveryEmailCode(state.recoveryPasswordScreenData.email)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        when (it.state) {
                            // A success emits two effects: RecoveryEmailCodeSent, then one for the
                            // member status. A codeLength of 6 gives six null error labels, and a
                            // missing length gives 0 and an empty list.
                            EntityWrapper.State.Success -> {
                                Observable.just<LoginFeature.Effect>(
                                    LoginFeature.Effect.RecoveryEmailCodeSent(
                                        email = it.data!!.email,
                                        verifyingLength = it.data?.codeLength ?: 0,
                                        errorLabels = List(it.data?.codeLength ?: 0) { null }
                                    ),
                                    when (val status = it.data?.memberStatus) {
                                        is EmailVerificationCodeData.MemberStatus.Off -> LoginFeature.Effect.MemberIsOff(status.message ?: "No message")
                                        // A null or unrecognised status also becomes MemberIsOff,
                                        // with fixed text.
                                        EmailVerificationCodeData.MemberStatus.On -> LoginFeature.Effect.RecoveryWaitingEmailCode
                                        else -> LoginFeature.Effect.MemberIsOff("Undefine memberStatus")
                                    }
                                )
                            }
                            else -> handleFieldError(it.state)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn {
                        // Any error replaces the rest of the upstream with one
                        // RecoveryLoading(false). The stream then completes normally, so
                        // concatWith adds a second RecoveryLoading(false).
                        LoginFeature.Effect.RecoveryLoading(false)
                    }
                    .startWith(LoginFeature.Effect.RecoveryLoading(true))
                    .concatWith(Observable.just(LoginFeature.Effect.RecoveryLoading(false)))
            }
            // resetRecoverySmsData runs when the function is called, before the SMS request is
            // subscribed.
            AuthVerifyMethod.Sms -> {
                authRepository.resetRecoverySmsData()
                authRepository.sendRecoverySms(state.recoveryPasswordScreenData.phoneCode, state.recoveryPasswordScreenData.phone)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        when (it.state) {
                            EntityWrapper.State.Success -> {
                                // expiresAt is the current time plus 59000 ms, so a code sent at
                                // 1,000,000 ms expires at 1,059,000. codeLength sets both
                                // verifyingLength and the number of null error labels. The status
                                // when has no else branch, so it covers only Off and On.
                                it.data!!.let { authSmsData ->
                                    Observable.just<LoginFeature.Effect>(
                                        LoginFeature.Effect.RecoverySmsSent(
                                            smsData = State.RecoveryPasswordScreenData.SentSmsData(
                                                countryCode = authSmsData.countryCode,
                                                phoneCode = authSmsData.phoneCode,
                                                phone = authSmsData.phone,
                                                expiresAt = Date().time + 59000, // 59 seconds
                                                codeSentMessage = authSmsData.codeSentMessage,
                                            ),
                                            verifyingLength = authSmsData.codeLength,
                                            errorLabels = List(authSmsData.codeLength) { null }
                                        ),
                                        when (val status = authSmsData.memberStatus) {
                                            is AuthBySmsCodeData.MemberStatus.Off -> LoginFeature.Effect.MemberIsOff(status.message ?: "No message")
                                            // An active member moves the recovery screen to
                                            // waiting for the SMS code.
                                            AuthBySmsCodeData.MemberStatus.On -> LoginFeature.Effect.RecoveryWaitingSmsCode
                                        }
                                    )
                                }
                            }
                            else -> handleFieldError(it.state)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn {
                        // As in the e-mail branch, an error here leads to two
                        // RecoveryLoading(false) effects: this one and the one from concatWith.
                        LoginFeature.Effect.RecoveryLoading(false)
                    }
                    .startWith(LoginFeature.Effect.RecoveryLoading(true))
                    .concatWith(Observable.just(LoginFeature.Effect.RecoveryLoading(false)))
            }
        }
    } else Observable.empty()
}
