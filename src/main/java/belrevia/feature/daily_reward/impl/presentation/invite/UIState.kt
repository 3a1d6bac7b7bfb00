/*
 * Maps the invite store's state into the screen's UIState, passing its six fields positionally in
 * the same order and under the same names.
 */
package belrevia.feature.daily_reward.impl.presentation.invite

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.daily_reward.api.domain.invite.InviteFriendStore

internal data class UIState(
    val gender: Gender,
    val progress: Float,
    val friendName: String,
    val taskName: String,
    val taskDescription: String,
    val taskCompleted: Boolean,
)

internal fun InviteFriendStore.State.toUIState() =
    UIState(gender, progress, friendName, taskName, taskDescription, taskCompleted)
