/*
 * Gson maps a guests page onto these fields, on top of the shared status answer. The nested
 * classes mirror the JSON objects for a visitor, its gender, its photos and its location.
 */
package com.bratevan.net.models.network.main.guests

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.google.gson.annotations.SerializedName

/**
 * A page of the members who visited the signed-in member's profile, last visit first; hasMore
 * when more pages follow.
 */
class GuestsNetwork : StatusResponseNetwork() {
    /**
     * Entries are typed nullable, so code reading the list has to allow for null visitors. If the
     * key is absent, the list stays empty.
     */
    @SerializedName("guests") val guests: List<UserInfo?> = emptyList()
    @SerializedName("has_more") val hasMore: Boolean = false

    /** One visitor as the server sends it. */
    class UserInfo {
        @SerializedName("member_id") val memberId: Int? = null
        @SerializedName("name") val name: String? = null
        @SerializedName("age") val age: Int? = null
        /**
         * The gender arrives as an object that holds only its numeric id.
         */
        @SerializedName("gender") val genderNetwork: GenderNetwork? = null
        @SerializedName("is_profile_verified") val isProfileVerified: Boolean = false
        @SerializedName("is_bold") val isBold: Boolean = false
        @SerializedName("is_favorite") val isFavorite: Boolean = false
        @SerializedName("is_online") val isOnline: Boolean = false
        @SerializedName("online_ago") val onlineAgo: String? = null
        @SerializedName("main_photo") val mainPhoto: Photo? = null
        @SerializedName("bold_photos") val boldPhotos: List<Photo>? = null
        @SerializedName("role") val role: String? = null
        @SerializedName("location") val location: Location? = null
    }

    class GenderNetwork {
        @SerializedName("id") val id: Int? = null
    }

    class Photo {
        /**
         * The JSON keys full_url and small_url land in image and thumbnail, so the Kotlin names
         * differ from the wire names.
         */
        @SerializedName("full_url") val image: String? = null
        @SerializedName("small_url") val thumbnail: String? = null
    }

    class Location {
        @SerializedName("title") val title: String? = null
    }
}
