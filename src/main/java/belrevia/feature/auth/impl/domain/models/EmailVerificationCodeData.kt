/*
 * Holds the email, expected code length and member status for an email verification step.
 */
package belrevia.feature.auth.impl.domain.models

class EmailVerificationCodeData(
    val email: String,
    val codeLength: Int,
    val memberStatus: MemberStatus,
) {
    sealed class MemberStatus {
        data class Off(val message: String?) : MemberStatus()
        object On : MemberStatus()
    }
}
