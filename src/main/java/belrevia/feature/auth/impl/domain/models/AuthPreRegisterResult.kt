/*
 * Models the pre-registration outcome as success with registration and verification details, or
 * one of two failures carrying a message.
 */
package belrevia.feature.auth.impl.domain.models

sealed class AuthPreRegisterResult {
    /**
     * Only verifyCode and codeSentMessage may be null here.
     */
    data class Done(
        val registerHash: String,
        val email: String,
        val countryCode: String,
        val phoneCode: String,
        val phoneNumber: String,
        val verifyCodeLength: Int,
        val verifyCode: String?,
        val resendInterval: Long,
        val codeSentMessage: String?
    ) : AuthPreRegisterResult()
    data class AlreadyExists(val message: String) : AuthPreRegisterResult()
    data class ValidateError(val message: String) : AuthPreRegisterResult()
}
