package belrevia.feature.my_profile_api.domain.old

/**
 * Whom a member looks for, as the old profile model names it (the server's look_for).
 */
enum class LookFor {
    Friendship,
    Relationship,
    Dating,
    Unknown,
}
