package belrevia.feature.like_or_not.impl.presentation

/**
 * The two members of a match: the signed-in one first, the liked one second.
 */
data class MatchLikesDialogUsersData(
    val isFirstUserMale: Boolean,
    val firstAvatarPath: String,
    val isSecondUserMale: Boolean,
    val secondAvatarPath: String,
)
