/*
 * Describes the JSON shape of a paged gifts response for Gson, which fills the annotated fields by
 * reflection despite the private setters. GiftsNetwork holds the next-page flag and the gift list,
 * and each GiftNetwork carries its sender's UserInfo. Several server fields arrive as raw codes,
 * either 1 for true or fixed strings. They stay private and are exposed only through Boolean
 * getters that compare against those codes, so the mappers read plain flags.
 */
package com.bratevan.net.models.network.main.gifts

import com.google.gson.annotations.SerializedName
import belrevia.core.network.api.common.GenderNetwork
import belrevia.core.network.api.common.Location
import belrevia.core.network.api.common.Photo
import belrevia.core.utils.rest.models.StatusResponseNetwork

class GiftsNetwork : StatusResponseNetwork() {

    /**
     * Null when the key is absent from the response.
     */
    @SerializedName("next_page")
    var nextPage: Boolean? = null
        private set

    @SerializedName("gifts")
    var gifts: List<GiftNetwork>? = null
        private set


    class GiftNetwork {
        @SerializedName("gift_date")
        private var giftDate: String? = null

        @SerializedName("gift_icon")
        var giftIcon: String? = null
            private set

        @SerializedName("gift_order")
        var giftOrder: Int? = null
            private set

        @SerializedName("gift_title")
        private var giftTitle: String? = null

        @SerializedName("gift_visibility")
        private var giftVisibility: String? = null

        @SerializedName("recipient_member_id")
        private var recipientMemberId: Int? = null

        @SerializedName("sender_member_id")
        var senderMemberId: Int? = null
            private set

        @SerializedName("user")
        var userInfo: UserInfo? = null
            private set

        /**
         * Only the exact string "private" counts, so null or any other value reads as public.
         */
        val isPrivate: Boolean
            get() = giftVisibility == "private"
    }


    /**
     * Sender profile nested in each gift. Each field stays null when its key is missing, and the
     * mapper replaces these nulls with defaults.
     */
    class UserInfo {
        @SerializedName("age")
        var age: Int? = null
            private set

        @SerializedName("bold")
        private var bold: Int? = null

        @SerializedName("bold_photos")
        var boldPhotos: ArrayList<Photo>? = null
            private set

        @SerializedName("gender")
        var genderNetwork: GenderNetwork? = null
            private set

        @SerializedName("location")
        var location: Location? = null
            private set

        @SerializedName("main_photo")
        var mainPhoto: Photo? = null
            private set

        @SerializedName("member_id")
        var memberId: Int? = null
            private set

        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("online")
        private var online: Int? = null

        @SerializedName("online_ago")
        var onlineAgo: String? = null
            private set

        @SerializedName("profile_verified")
        private var profileVerified: Int? = null

        @SerializedName("role")
        var role: String? = null
            private set

        @SerializedName("user_owner_contact")
        private var userOwnerContact: String? = null

        /**
         * Only 1 means true, while 0, null or any other number gives false. isOnline and
         * isProfileVerified follow the same rule.
         */
        val isBold: Boolean
            get() = bold == 1

        /**
         * True only when the contact value equals "favorite", so null gives false.
         */
        val isFavorite: Boolean
            get() = "favorite" == userOwnerContact

        val isOnline: Boolean
            get() = online == 1

        val isProfileVerified: Boolean
            get() = profileVerified == 1
    }
}
