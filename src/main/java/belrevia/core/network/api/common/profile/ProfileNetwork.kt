package belrevia.core.network.api.common.profile

import com.google.gson.annotations.SerializedName

/**
 * Parts of a member's profile answer that other answers reuse.
 */
class ProfileNetwork {

    class Gender {
        @SerializedName("id")
        var id: Int? = null
            private set
    }

    class Photo {
        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("thumb_url")
        var thumbUrl: String? = null
            private set
    }
}
