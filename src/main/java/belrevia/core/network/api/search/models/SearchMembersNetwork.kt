/*
 * Moshi shapes for one page of the SearchMembers answer. The wrapper holds the matched members and
 * the paging and empty-result fields. Each member carries a main photo and a list of further
 * photos.
 */
package belrevia.core.network.api.search.models

import belrevia.core.network.api.common.GenderNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * has_more is 1 while further pages exist; no_result_text is what to show when nothing matches.
 */
class SearchMembersNetwork(
    @Json(name = "users") val users: List<SearchMemberNetwork>? = null,
    @Json(name = "has_more") val hasMore: Int? = null,
    @Json(name = "no_result_text") val noResultText: String? = null,
) : StatusResponseNetwork()

/**
 * One matched member. Wire keys are renamed here: member_id to userId, profile_verified to
 * verified, favorite_status to favorite, total_photos to numberOfPhotos. online, verified and
 * favorite arrive as Ints, and distance stays text exactly as sent.
 */
class SearchMemberNetwork(
    @Json(name = "member_id") val userId: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "gender") val gender: GenderNetwork? = null,
    @Json(name = "online") val online: Int? = null,
    @Json(name = "profile_verified") val verified: Int? = null,
    @Json(name = "favorite_status") val favorite: Int? = null,
    @Json(name = "total_photos") val numberOfPhotos: Int? = null,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "main_photo") val photo: SearchMemberPhotoNetwork? = null,
    @Json(name = "photos") val photos: List<SearchMemberPhotoNetwork>? = null,
)

/**
 * Only full_url is read from a photo object, and Moshi skips any other keys.
 */
class SearchMemberPhotoNetwork(
    @Json(name = "full_url") val url: String? = null,
)
