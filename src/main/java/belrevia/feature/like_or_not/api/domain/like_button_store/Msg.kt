/*
 * Closed set of messages that change a like button's state: setup, loading, success, error, lock,
 * and hiding match likes.
 */
package belrevia.feature.like_or_not.api.domain.like_button_store

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.like_or_not.api.domain.models.LikeResult

sealed class Msg {
    data class Init(
        val userId: Int,
        val gender: Gender,
        val photoUrl: String,
        val isLike: Boolean
    ): Msg()

    /**
     * isMatch tells whether the like produced a mutual match.
     */
    data class LikeSuccess(val isMatch: Boolean): Msg()

    data object LikeLoading: Msg()

    data object LikeError: Msg()

    data object HideMatchLikes: Msg()

    data class LikeLock(val data: LikeResult.Lock): Msg()
}
