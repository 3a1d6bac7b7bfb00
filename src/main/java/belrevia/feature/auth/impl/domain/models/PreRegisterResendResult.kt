/*
 * Holds a resend's interval, code length and the phone or email target it was sent to.
 */
package belrevia.feature.auth.impl.domain.models

class PreRegisterResendResult(
    val registerType: RegisterType,
    val resendInterval: Long,
    val verifyCodeLength: Int,
) {
    /**
     * A phone target carries an optional sent message, while an email target carries only the
     * address.
     */
    sealed class RegisterType {
        data class PhoneNumber(
            val countryCode: String,
            val phoneCode: String,
            val phoneNumber: String,
            val codeSentMessage: String?
        ) : RegisterType()
        data class Email(val email: String) : RegisterType()
    }
}
