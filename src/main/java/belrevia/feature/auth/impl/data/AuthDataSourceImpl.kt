/*
 * Turns the sign-in service's answers into EntityWrapper results for the auth flow: sign-in,
 * recovery by e-mail or SMS, field validation, pre-registration and its confirmation. Each call
 * maps the network object into a domain model through ResponseToWrapperHandler or toAuthData.
 * wrapErrors then turns the Single into an Observable that emits one wrapper instead of failing. A
 * sign-in answer that is neither failed, off nor banned is followed by a profile request. The
 * verify-methods config is read from the server-driven config source.
 */
package belrevia.feature.auth.impl.data

import belrevia.core.network.api.auth.SignInApiService
import belrevia.core.network.api.auth.SignInResultNetwork
import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.network.api.domain.models.core.ResponseToWrapperHandler
import belrevia.core.network.api.formatBirthDate
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.toEntityValue
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.auth.impl.domain.AuthDataSource
import belrevia.feature.auth.impl.domain.models.AuthBySmsCodeData
import belrevia.feature.auth.impl.domain.models.AuthData
import belrevia.feature.auth.impl.domain.models.AuthField
import belrevia.feature.auth.impl.domain.models.AuthFieldValidateResult
import belrevia.feature.auth.impl.domain.models.AuthPreRegisterResult
import belrevia.feature.auth.impl.domain.models.Credentials
import belrevia.feature.auth.impl.domain.models.EmailVerificationCodeData
import belrevia.feature.auth.impl.domain.models.PreRegisterResendResult
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

class AuthDataSourceImpl @Inject constructor(
    private val service: SignInApiService,
    private val memberService: MemberApiService,
    private val source: ServerDrivenAppConfigDataSource,
) : AuthDataSource {

    override fun signIn(
        method: AuthVerifyMethod,
        email: String,
        phoneCode: String,
        phone: String,
        password: String,
    ): Observable<EntityWrapper<AuthData>> {
        val byPhone = method == AuthVerifyMethod.Sms
        return service.signIn(
            email = email.takeUnless { byPhone },
            phoneCode = phoneCode.takeIf { byPhone },
            phone = phone.takeIf { byPhone },
            password = password,
        ).flatMap { toAuthData(it) }.wrapErrors()
    }

    override fun confirmRecoveryCode(
        method: AuthVerifyMethod,
        email: String,
        phoneCode: String,
        phone: String,
        code: String,
    ): Observable<EntityWrapper<AuthData>> {
        // Same contact choice as signIn, with the recovery code taking the password's place.
        val byPhone = method == AuthVerifyMethod.Sms
        return service.confirmRecoveryCode(
            email = email.takeUnless { byPhone },
            phoneCode = phoneCode.takeIf { byPhone },
            phone = phone.takeIf { byPhone },
            code = code,
        ).flatMap { toAuthData(it) }.wrapErrors()
    }

    /**
     * Confirms by the hash that a Done pre-register result carried plus the code the member
     * received.
     */
    override fun confirmRegistration(registerHash: String, code: String): Observable<EntityWrapper<AuthData>> =
        service.confirmRegistration(registerHash = registerHash, code = code).flatMap { toAuthData(it) }.wrapErrors()

    /**
     * A successful answer is followed by the profile call, so Success carries the member's profile.
     */
    private fun toAuthData(network: SignInResultNetwork): Single<EntityWrapper<AuthData>> = when {
        // Checks run in this order, so a failed answer is a UserError even if it also carries a
        // member status or ban message.
        !network.isSuccess -> Single.just(EntityWrapper(EntityWrapper.State.UserError(network.error)))
        // A switched-off member and a banned member are Success states with their own data, and no
        // profile is fetched for them. An absent support link becomes an empty string.
        network.memberStatus == "off" -> Single.just(EntityWrapper(EntityWrapper.State.Success, AuthData.MemberIsOff(network.supportLink.orEmpty())))
        network.banMessage != null -> Single.just(EntityWrapper(EntityWrapper.State.Success, AuthData.MemberIsBan(network.banMessage)))
        else -> service.getMyProfile().map { profile ->
            ResponseToWrapperHandler.handle(profile) {
                val user = it.user!!
                // Credentials take the member id from the sign-in answer and fall back to the
                // profile's id. A missing token becomes an empty string.
                AuthData.Success(
                    credentials = Credentials(network.memberId ?: user.memberId, network.token.orEmpty()),
                    profile = MyProfile(memberId = user.memberId, name = user.name.orEmpty(), email = user.email, appDefaultScreen = user.appDefaultScreen.orEmpty()),
                )
            }
        }
    }

    override fun sendRecoveryEmailCode(email: String): Observable<EntityWrapper<EmailVerificationCodeData>> =
        service.sendRecoveryEmailCode(email = email).map { network ->
            ResponseToWrapperHandler.handle(network) {
                // Fields missing from the answer fall back to the e-mail asked for and a code
                // length of 0. The member is Off only when the status is exactly "off".
                EmailVerificationCodeData(
                    email = it.email ?: email,
                    codeLength = it.codeLength ?: 0,
                    memberStatus = if (it.memberStatus == "off") {
                        EmailVerificationCodeData.MemberStatus.Off(it.memberStatusMessage)
                    } else {
                        EmailVerificationCodeData.MemberStatus.On
                    },
                )
            }
        }.wrapErrors()

    override fun sendRecoverySms(phoneCode: String, phone: String): Observable<EntityWrapper<AuthBySmsCodeData>> =
        service.sendRecoverySms(phoneCode = phoneCode, phone = phone).map { network ->
            ResponseToWrapperHandler.handle(network) {
                // A missing phone code and phone fall back to the request's values, the country
                // code to an empty string and the code length to 0.
                AuthBySmsCodeData(
                    countryCode = it.countryCode.orEmpty(),
                    phoneCode = it.phoneCode ?: phoneCode,
                    phone = it.phone ?: phone,
                    codeLength = it.codeLength ?: 0,
                    memberStatus = if (it.memberStatus == "off") {
                        AuthBySmsCodeData.MemberStatus.Off(it.memberStatusMessage)
                    } else {
                        AuthBySmsCodeData.MemberStatus.On
                    },
                    codeSentMessage = it.codeSentMessage,
                )
            }
        }.wrapErrors()

    /**
     * Errors for fields the app does not know are left out.
     */
    override fun validateFields(fields: Map<AuthField, String>): Observable<EntityWrapper<AuthFieldValidateResult>> =
        service.validateFields(fields = fields.mapKeys { it.key.fieldName }).map { network ->
            ResponseToWrapperHandler.handle(network) {
                // Each returned name is matched to the first AuthField with that fieldName. For
                // example, errors for "email" and "foo", where only "email" is some AuthField's
                // fieldName, give a one-entry map.
                AuthFieldValidateResult(
                    it.errors.orEmpty().mapNotNull { (name, message) ->
                        AuthField.values().firstOrNull { field -> field.fieldName == name }?.let { field -> field to message }
                    }.toMap()
                )
            }
        }.wrapErrors()

    override fun preRegister(
        firstName: String,
        gender: Gender,
        looking: Gender,
        dateOfBirthday: Date,
        password: String,
        email: String?,
        phoneCode: String?,
        phoneNumber: String?,
        socialNetworkId: String?,
        engagementPartnerships: String?,
        authMethod: String?,
    ): Observable<EntityWrapper<AuthPreRegisterResult>> {
        // listOfNotNull drops the optional pairs left null, so those keys are absent from the
        // request, while the five required fields are always sent. Genders go as the string form
        // of toEntityValue.
        val fields = listOfNotNull(
            "name" to firstName,
            "gender" to gender.toEntityValue().toString(),
            "looking" to looking.toEntityValue().toString(),
            "birth_date" to dateOfBirthday.formatBirthDate(),
            "password" to password,
            email?.let { "email" to it },
            phoneCode?.let { "phone_code" to it },
            phoneNumber?.let { "phone" to it },
            socialNetworkId?.let { "social_network_id" to it },
            engagementPartnerships?.let { "engagement_partnerships" to it },
            authMethod?.let { "auth_method" to it },
        ).toMap()
        // The explicit type lets the branches, which build different AuthPreRegisterResult
        // subtypes, share one wrapper type.
        return service.preRegister(fields = fields).map<EntityWrapper<AuthPreRegisterResult>> { network ->
            when {
                // An existing account and a failure with field errors both come back as Success
                // carrying the server's message, so the caller gets them as results. Any other
                // answer, failed or not, goes through ResponseToWrapperHandler.
                network.alreadyExists == true -> EntityWrapper(EntityWrapper.State.Success, AuthPreRegisterResult.AlreadyExists(network.error.orEmpty()))
                !network.isSuccess && network.errors != null -> EntityWrapper(EntityWrapper.State.Success, AuthPreRegisterResult.ValidateError(network.error.orEmpty()))
                else -> ResponseToWrapperHandler.handle(network) {
                    // resendInterval is multiplied by 1000, so 30 becomes 30000 and a missing
                    // value 0. Contact fields fall back to what was sent, then to empty strings.
                    AuthPreRegisterResult.Done(
                        registerHash = it.registerHash.orEmpty(),
                        email = it.email ?: email.orEmpty(),
                        countryCode = it.countryCode.orEmpty(),
                        phoneCode = it.phoneCode ?: phoneCode.orEmpty(),
                        phoneNumber = it.phone ?: phoneNumber.orEmpty(),
                        verifyCodeLength = it.codeLength ?: 0,
                        verifyCode = it.verifyCode,
                        resendInterval = (it.resendInterval ?: 0L) * 1000L,
                        codeSentMessage = it.codeSentMessage,
                    )
                }
            }
        }.wrapErrors()
    }

    /**
     * The method goes as its lowercased enum name, so Sms is sent as "sms".
     */
    override fun resendPreRegister(method: AuthVerifyMethod, registerHash: String): Observable<EntityWrapper<PreRegisterResendResult>> =
        service.resendPreRegister(registerHash = registerHash, method = method.name.lowercase()).map { network ->
            ResponseToWrapperHandler.handle(network) {
                // An e-mail in the answer makes this an e-mail registration. Otherwise the phone
                // fields are used, each missing one as an empty string. The interval is scaled by
                // 1000 as in preRegister.
                PreRegisterResendResult(
                    registerType = if (it.email != null) {
                        PreRegisterResendResult.RegisterType.Email(it.email)
                    } else {
                        PreRegisterResendResult.RegisterType.PhoneNumber(
                            it.countryCode.orEmpty(), it.phoneCode.orEmpty(), it.phone.orEmpty(), it.codeSentMessage
                        )
                    },
                    resendInterval = (it.resendInterval ?: 0L) * 1000L,
                    verifyCodeLength = it.codeLength ?: 0,
                )
            }
        }.wrapErrors()

    /**
     * Loading statuses are skipped, and take(1) completes after the first other status. For
     * Loading, Loading, then a result, only that result is emitted.
     */
    override fun observeVerifyMethodsConfig(): Observable<ServerDrivenAppConfigDataSource.Status> =
        source.observeVerifyMethods().filter { it !is ServerDrivenAppConfigDataSource.Status.Loading }.take(1)

    /**
     * onErrorReturn turns any error, from the network or from mapping, into a wrapper built by
     * handleError, so subscribers get one item and completion rather than an error.
     */
    private fun <T> Single<EntityWrapper<T>>.wrapErrors(): Observable<EntityWrapper<T>> =
        toObservable().onErrorReturn { ResponseToWrapperHandler.handleError(it) }
}
