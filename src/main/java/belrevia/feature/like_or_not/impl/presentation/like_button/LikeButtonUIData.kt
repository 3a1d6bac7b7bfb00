/*
 * Like-button UI state; null dialog users means no match dialog is shown.
 */
package belrevia.feature.like_or_not.impl.presentation.like_button

import belrevia.feature.like_or_not.impl.presentation.MatchLikesDialogUsersData

class LikeButtonUIData(
    val isLike: Boolean = false,
    val matchLikesDialogUsers: MatchLikesDialogUsersData? = null,
)
