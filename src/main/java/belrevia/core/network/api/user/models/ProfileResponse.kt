/*
 * Moshi shape of the GetProfile answer. The wrapper carries the profile and its visibility, and
 * nested classes model the profile's gender, photos, property items and language group. Every
 * field is nullable.
 */
package belrevia.core.network.api.user.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * The answer of User/GetProfile. profileStatus tells whether the profile is shown: "active",
 * "not_found", "inactive", "ignoring" (the signed-in member blocks it) or "ignored" (it blocks the
 * signed-in member); message is the text to show otherwise.
 */
class ProfileResponse(
    @Json(name = "user") val user: ProfileNetwork? = null,
    @Json(name = "profile_status") val profileStatus: String? = null,
    @Json(name = "message") val message: String? = null,
) : StatusResponseNetwork() {

    /**
     * Wire keys are renamed in places: member_id to userId, profile_verified to verified. online,
     * favoriteStatus and blockStatus are Ints, while onlineStatus and likeStatus are strings.
     * height and weight are Doubles.
     */
    class ProfileNetwork(
        @Json(name = "member_id") val userId: Int? = null,
        @Json(name = "username") val username: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "age") val age: Int? = null,
        @Json(name = "gender") val gender: Gender? = null,
        @Json(name = "online") val online: Int? = null,
        @Json(name = "online_status") val onlineStatus: String? = null,
        @Json(name = "photos") val photos: List<Photo>? = null,
        @Json(name = "main_photo") val mainPhoto: Photo? = null,
        @Json(name = "favorite_status") val favoriteStatus: Int? = null,
        @Json(name = "like_status") val likeStatus: String? = null,
        @Json(name = "block_status") val blockStatus: Int? = null,
        @Json(name = "profile_verified") val verified: Int? = null,
        @Json(name = "unread_messages") val unreadMessages: Int? = null,
        @Json(name = "share_url") val shareUrl: String? = null,
        @Json(name = "share_text") val shareText: String? = null,
        @Json(name = "country_born") val countryBorn: List<PropertyItem>? = null,
        @Json(name = "languages") val languages: Languages? = null,
        @Json(name = "height") val height: Double? = null,
        @Json(name = "weight") val weight: Double? = null,
    )

    /**
     * Here gender is an object with an id and a title, read as name, rather than the GenderNetwork
     * that the search and similar-members answers use.
     */
    class Gender(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "title") val name: String? = null,
    )

    /**
     * Shared by countryBorn and Languages.items.
     */
    class PropertyItem(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "value") val value: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "linear_progress") val linearProgress: Int? = null,
    )

    class Languages(
        @Json(name = "title") val title: String? = null,
        @Json(name = "items") val items: List<PropertyItem>? = null,
    )

    /**
     * Photo ids are Long, wider than the Int member ids, and small_url is read as previewUrl.
     */
    class Photo(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "position") val position: Int? = null,
        @Json(name = "full_url") val url: String? = null,
        @Json(name = "small_url") val previewUrl: String? = null,
    )
}
