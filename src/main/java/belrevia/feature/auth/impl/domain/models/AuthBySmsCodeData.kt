/*
 * Holds the phone, expected code length and member status for an SMS code step, with an optional
 * sent message.
 */
package belrevia.feature.auth.impl.domain.models

class AuthBySmsCodeData(
    val countryCode: String,
    val phoneCode: String,
    val phone: String,
    val codeLength: Int,
    val memberStatus: MemberStatus,
    val codeSentMessage: String?
) {
    sealed class MemberStatus {
        data class Off(val message: String?) : MemberStatus()
        data object On : MemberStatus()
    }
}
