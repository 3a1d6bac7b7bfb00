/*
 * Image and thumbnail addresses that Gson fills; code outside can only read them.
 */
package belrevia.core.network.api.common

import com.google.gson.annotations.SerializedName

class Photo {
    @SerializedName("image")
    var image: String? = null
        private set

    @SerializedName("thumbnail")
    var thumbnail: String? = null
        private set
}
