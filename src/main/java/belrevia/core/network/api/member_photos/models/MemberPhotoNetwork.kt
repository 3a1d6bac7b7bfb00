/*
 * The answer to a photo upload as Moshi parses it: the status, the new photo's id and its URLs in
 * four versions, each null when absent.
 */
package belrevia.core.network.api.member_photos.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

class MemberPhotoNetwork(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "full_url") val fullUrl: String? = null,
    @Json(name = "original_url") val originalUrl: String? = null,
    @Json(name = "cropped_url") val croppedUrl: String? = null,
    @Json(name = "small_url") val smallUrl: String? = null,
) : StatusResponseNetwork()
