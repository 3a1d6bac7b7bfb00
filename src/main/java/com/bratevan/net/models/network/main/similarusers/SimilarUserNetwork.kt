/*
 * Mirrors one similar-user record of the server JSON, each property bound by @SerializedName to
 * its JSON key. Every value is nullable because any key may be absent. Setters are private, so
 * outside code only reads the values that Gson fills reflectively. SimilarUserMapper then turns
 * them into a SimilarUser with defaults.
 */
package com.bratevan.net.models.network.main.similarusers

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import belrevia.core.network.api.common.profile.ProfileNetwork

@StabilityInferred(parameters = 0)
class SimilarUserNetwork {

    /**
     * Only the gender's id is read by the mapper: 1 means Male and anything else means Female.
     */
    @Expose
    @SerializedName("gender")
    var gender: ProfileNetwork.Gender? = null
        private set

    @Expose
    @SerializedName("age")
    var age: Int? = null
        private set

    @Expose
    @SerializedName("distance")
    private var distance: String? = null

    @Expose
    @SerializedName("distance_short")
    var distanceShort: String? = null
        private set

    @Expose
    @SerializedName("member_id")
    var memberId: Int? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("main_photo")
    var mainPhoto: ProfileNetwork.Photo? = null
        private set

    /**
     * When null, the mapper uses the main photo's thumbnail instead; when present, only its
     * thumbnails are used, even if the list is empty.
     */
    @Expose
    @SerializedName("bold_photos")
    var boldPhotos: ArrayList<ProfileNetwork.Photo>? = null
        private set

    @Expose
    @SerializedName("photos")
    private var photos: ArrayList<ProfileNetwork.Photo>? = null

    /**
     * Copied as the photo count as is, independent of how many URLs end up in the mapper's photo
     * list.
     */
    @Expose
    @SerializedName("total_photos")
    var totalPhotos: Int? = null
        private set

    /**
     * A value of 1 marks the user as highlighted; the mapper treats any other value or null as
     * false.
     */
    @Expose
    @SerializedName("bold")
    var bold: Int? = null
        private set

    @Expose
    @SerializedName("online")
    var online: Int? = null
        private set

    @Expose
    @SerializedName("favorite_status")
    var favoriteStatus: Int? = null
        private set

    @Expose
    @SerializedName("profile_verified")
    var profileVerified: Int? = null
        private set


    companion object

}
