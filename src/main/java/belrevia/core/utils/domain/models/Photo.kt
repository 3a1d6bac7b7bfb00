package belrevia.core.utils.domain.models

import com.squareup.moshi.Json

/**
 * One photo of a member, in the sizes the API sends.
 */
data class Photo(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "full_url") val fullUrl: String? = null,
    @Json(name = "original_url") val originalUrl: String? = null,
    @Json(name = "cropped_url") val croppedUrl: String? = null,
    @Json(name = "small_url") val smallUrl: String? = null,
) {
    /** The legacy member store's names: the id (0 without one) and the full-size URL. */
    val photoId: Int get() = id ?: 0

    val photo: String? get() = fullUrl
}
