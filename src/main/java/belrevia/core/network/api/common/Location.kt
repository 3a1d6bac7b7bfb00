/*
 * Gson fills title by reflection, and code outside can only read it.
 */
package belrevia.core.network.api.common

import com.google.gson.annotations.SerializedName

class Location {
    @SerializedName("title")
    var title: String? = null
        private set
}
