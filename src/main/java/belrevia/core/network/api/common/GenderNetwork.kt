/*
 * Holds a gender id that Gson fills; toGender turns it into a Gender.
 */
package belrevia.core.network.api.common

import com.google.gson.annotations.SerializedName

class GenderNetwork {
    @SerializedName("id")
    var id: Int? = null
        private set
}
