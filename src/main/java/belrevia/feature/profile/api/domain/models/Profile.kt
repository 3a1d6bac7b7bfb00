package belrevia.feature.profile.api.domain.models

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.domain.models.Dimension
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.profile.PhotosData

/**
 * Another member's profile as the profile screen shows it.
 *
 * bbsHeader is the header name the member gave, streetHeader the member's unique login name;
 * mediaId is the id of the avatar photo and urlApi the public address of the profile.
 */
data class Profile(
    val userId: Int,
    val name: String,
    val age: Int,
    val gender: Gender,
    val bbsHeader: String?,
    val streetHeader: String?,
    val onlineStatus: OnlineStatus,
    val photos: PhotosData,
    val mediaId: Int?,
    val urlApi: String?,
    val shareInfo: ShareInfo,
    val isLiked: Boolean,
    val isFavorite: Boolean,
    val isBlocked: Boolean,
    val isVerified: Boolean,
    val unreadMessageCount: Int,
    val properties: List<Property> = emptyList(),
) {
    data class OnlineStatus(val isOnline: Boolean, val description: String?)

    data class ShareInfo(val url: String, val text: String)

    /**
     * One row of the profile; available is false when the viewer may not see its value.
     */
    data class Property(
        val id: PropertyId,
        val title: String,
        val type: Type,
        val available: Boolean = true,
    ) {
        sealed class Type {
            data class SingleType(val item: Item) : Type()
            data class MultipleType(val items: List<Item>) : Type()
            data class DimensionType(val value: Int, val dimension: Dimension) : Type()
        }

        data class Item(
            val icon: String,
            val value: String,
            val description: String? = null,
            val linearProgress: Int? = null,
        )
    }
}
