package belrevia.feature.auth.impl.domain

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.core.utils.domain.models.AuthVerifyMethod
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.auth.impl.domain.models.AuthBySmsCodeData
import belrevia.feature.auth.impl.domain.models.AuthData
import belrevia.feature.auth.impl.domain.models.AuthField
import belrevia.feature.auth.impl.domain.models.AuthFieldValidateResult
import belrevia.feature.auth.impl.domain.models.AuthPreRegisterResult
import belrevia.feature.auth.impl.domain.models.EmailVerificationCodeData
import belrevia.feature.auth.impl.domain.models.PreRegisterResendResult
import belrevia.feature.server_driven_app_config.api.domain.ServerDrivenAppConfigDataSource
import io.reactivex.Observable
import java.util.Date

/**
 * The auth calls to the server. Each stream gives one EntityWrapper: Success with the data, or
 * the error state (a failed call never ends the stream with an error).
 */
interface AuthDataSource {

    /** By e-mail or by phone, as method says; the other login fields are not sent. */
    fun signIn(
        method: AuthVerifyMethod,
        email: String,
        phoneCode: String,
        phone: String,
        password: String,
    ): Observable<EntityWrapper<AuthData>>

    fun sendRecoveryEmailCode(email: String): Observable<EntityWrapper<EmailVerificationCodeData>>

    /** Signs in with the recovery code, sent to the e-mail or by SMS as method says. */
    fun confirmRecoveryCode(
        method: AuthVerifyMethod,
        email: String,
        phoneCode: String,
        phone: String,
        code: String,
    ): Observable<EntityWrapper<AuthData>>

    fun sendRecoverySms(phoneCode: String, phone: String): Observable<EntityWrapper<AuthBySmsCodeData>>

    fun validateFields(fields: Map<AuthField, String>): Observable<EntityWrapper<AuthFieldValidateResult>>

    /** Exactly one of email and (phoneCode, phoneNumber) is given. */
    fun preRegister(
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
    ): Observable<EntityWrapper<AuthPreRegisterResult>>

    fun resendPreRegister(method: AuthVerifyMethod, registerHash: String): Observable<EntityWrapper<PreRegisterResendResult>>

    fun confirmRegistration(registerHash: String, code: String): Observable<EntityWrapper<AuthData>>

    fun observeVerifyMethodsConfig(): Observable<ServerDrivenAppConfigDataSource.Status>
}
