/*
 * Moshi model of the game of sympathy answer: a status, the members to judge, the likes left and
 * the signed-in member's photo. Each member nests its own list of photos in two sizes, and every
 * field defaults to null, so a missing key parses instead of failing.
 */
package belrevia.core.network.api.like_or_not.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * The game of sympathy's members; receivedLike is 1 when the member liked the signed-in member.
 */
class GameOfSympathyNetwork(
    @Json(name = "members") val members: List<Member>? = null,
    @Json(name = "remaining_likes") val remainingLikes: Int? = null,
    @Json(name = "my_photo_url") val myPhotoUrl: String? = null,
) : StatusResponseNetwork() {

    /**
     * One member offered in the game; flags such as is_online and is_profile_verified arrive as
     * Int, not Boolean.
     */
    class Member(
        @Json(name = "member_id") val memberId: Int? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "age") val age: Int? = null,
        @Json(name = "gender") val gender: Int? = null,
        @Json(name = "look_for") val lookFor: String? = null,
        @Json(name = "is_profile_verified") val isProfileVerified: Int? = null,
        @Json(name = "height") val height: Int? = null,
        @Json(name = "gay_partner_role") val gayPartnerRole: String? = null,
        @Json(name = "is_online") val isOnline: Int? = null,
        @Json(name = "photos") val photos: List<Photo>? = null,
        @Json(name = "distance") val distance: String? = null,
        @Json(name = "distance_short") val distanceShort: String? = null,
        @Json(name = "location") val location: String? = null,
        @Json(name = "received_like") val receivedLike: Int? = null,
    )

    /**
     * One photo's two URLs; either may be null.
     */
    class Photo(
        @Json(name = "full_url") val fullUrl: String? = null,
        @Json(name = "small_url") val smallUrl: String? = null,
    )
}
