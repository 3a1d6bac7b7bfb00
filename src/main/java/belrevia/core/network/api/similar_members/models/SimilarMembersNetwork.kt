/*
 * Moshi shapes for the GetSimilarMembers answer: a list of members with their photos. Unlike
 * SearchMembersNetwork, it has no paging or no-result fields and no distance.
 */
package belrevia.core.network.api.similar_members.models

import belrevia.core.network.api.common.GenderNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

class SimilarMembersNetwork(
    @Json(name = "users") val users: List<SimilarMemberNetwork>? = null,
) : StatusResponseNetwork()

/**
 * The wire key bold is read as highlighted. Like online, verified and favorite, it is an Int.
 */
class SimilarMemberNetwork(
    @Json(name = "member_id") val userId: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "gender") val gender: GenderNetwork? = null,
    @Json(name = "online") val online: Int? = null,
    @Json(name = "profile_verified") val verified: Int? = null,
    @Json(name = "favorite_status") val favorite: Int? = null,
    @Json(name = "bold") val highlighted: Int? = null,
    @Json(name = "total_photos") val numberOfPhotos: Int? = null,
    @Json(name = "main_photo") val photo: SimilarMemberPhotoNetwork? = null,
    @Json(name = "photos") val photos: List<SimilarMemberPhotoNetwork>? = null,
)

/**
 * Keeps both photo sizes: full_url as url and small_url as previewUrl.
 */
class SimilarMemberPhotoNetwork(
    @Json(name = "full_url") val url: String? = null,
    @Json(name = "small_url") val previewUrl: String? = null,
)
