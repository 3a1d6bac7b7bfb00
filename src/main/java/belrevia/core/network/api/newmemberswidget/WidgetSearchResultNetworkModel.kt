package belrevia.core.network.api.newmemberswidget

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * A members search answer as the widgets read it: the members, each with its main photo.
 */
class WidgetSearchResultNetwork : StatusResponseNetwork() {

    @SerializedName("users") val items: List<ItemNetwork>? = null

    class ItemNetwork {
        @SerializedName("member_id") val id: Int = 0
        @SerializedName("username") val username: String? = null
        @SerializedName("name") val name: String? = null
        @SerializedName("age") val age: Int = 0
        /** 1 a man, 2 a woman. */
        @SerializedName("gender_id") val genderId: Int = 0
        @SerializedName("total_photos") val photoCount: Int = 0
        @SerializedName("is_online") val isOnline: Boolean = false
        @SerializedName("is_verified") val isVerified: Boolean = false
        @SerializedName("main_photo") val photo: Photo? = null

        /**
         * One photo in up to three sizes; firstNonEmptyUrl picks the first one given.
         */
        class Photo(
            @SerializedName("cropped_url") @Json(name = "cropped_url") val primaryUrl: String? = null,
            @SerializedName("original_url") @Json(name = "original_url") val secondaryUrl: String? = null,
            @SerializedName("full_url") @Json(name = "full_url") val fallbackUrl: String? = null,
        )
    }
}
