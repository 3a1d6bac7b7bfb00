package belrevia.feature.auth.impl.domain.models

class EmailVerificationCodeData(
    val email: String,
    val verifyCodeLength: Int,
    val memberStatus: MemberStatus,
) {
    /**
     * A separate type from AuthBySmsCodeData.MemberStatus, so values of one cannot be passed as
     * the other.
     */
    sealed class MemberStatus {
        data class Off(val title: String?) : MemberStatus()
        object On : MemberStatus()
    }
}
