package belrevia.core.utils.domain.models

/**
 * How a member proves the login: a code by e-mail, a code by SMS, or a social network account.
 */
enum class AuthVerifyMethod {
    Email,
    Sms,
    SocialNetwork,
}
