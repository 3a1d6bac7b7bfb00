/*
 * Lists the inputs a like button sends: one init with the shown user's id, gender, photo and like
 * state, and three clicks.
 */
package belrevia.feature.like_or_not.impl.presentation.like_button.binder

import belrevia.core.utils.domain.models.Gender

sealed class Event {
    data class Init(
        val userId: Int,
        val gender: Gender,
        val photoUrl: String,
        val isLike: Boolean
    ) : Event()

    data object ClickLikeButton : Event()

    data object ClickHideMatchLikeButton : Event()

    data object ClickWriteMessageButton : Event()
}
