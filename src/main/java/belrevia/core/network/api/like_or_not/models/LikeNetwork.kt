package belrevia.core.network.api.like_or_not.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * isMutual is 1 when the liked member had liked the signed-in member; limitReached is 1 when no
 * like was left and none was given.
 */
class LikeNetwork(
    @Json(name = "is_mutual") val isMutual: Int? = null,
    @Json(name = "limit_reached") val limitReached: Int? = null,
) : StatusResponseNetwork()
