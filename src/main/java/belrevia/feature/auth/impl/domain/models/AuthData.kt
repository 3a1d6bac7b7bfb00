package belrevia.feature.auth.impl.domain.models

import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

/**
 * What a sign-in or a confirmed sign-up answers: the member is in, switched the profile off, or
 * is banned.
 */
sealed class AuthData {
    data class Success(val credentials: Credentials, val profile: MyProfile) : AuthData()
    data class MemberIsOff(val memberSupportLink: String) : AuthData()
    data class MemberIsBan(val message: String) : AuthData()
}

/**
 * The session the app sends with each call after the sign-in.
 */
data class Credentials(val memberId: Int, val token: String)
