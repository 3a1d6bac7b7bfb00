/*
 * Holds one member's profile for the sympathy game, covering identity, appearance, verification,
 * online state, distance and units, plus a received-like status that is either NotVote or Like.
 */
package belrevia.feature.like_or_not.api.domain.models

import belrevia.core.utils.domain.models.Gender
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.my_profile_api.domain.old.LookFor

class GameOfSympathyMember(
    val memberId: Int,
    val name: String,
    val age: Int,
    val gender: Gender,
    val look: LookFor,
    val isProfileVerified: Boolean,
    val height: Int,
    val gayPartnerRole: String,
    val isOnline: Boolean,
    val isVerified: Boolean,
    var photos: List<Photo>?,
    val distance: String,
    val distanceShort: String,
    val location: String,
    val receivedLikeStatus: ReceivedLikeStatus,
    val units: Units
) {

    sealed class ReceivedLikeStatus {
        object NotVote: ReceivedLikeStatus()
        object Like: ReceivedLikeStatus()
    }
}
