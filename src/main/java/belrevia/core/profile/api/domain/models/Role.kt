package belrevia.core.profile.api.domain.models

/**
 * A member's role: an ordinary member, or the service's support account.
 */
enum class Role {
    User,
    Support,
}
