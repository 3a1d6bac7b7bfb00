package belrevia.core.utils.domain.models.profile

import java.io.Serializable

/**
 * A member's photos: the avatar (main photo) and all photos in their order.
 */
data class PhotosData(
    val avatar: Photo?,
    val photos: List<Photo>,
) : Serializable {
    data class Photo(
        val id: Int,
        val position: Int,
        val url: String,
        val preview: String,
    ) : Serializable
}
