package belrevia.core.utils.domain.models

import belrevia.core.utils.domain.models.profile.PhotosData

/**
 * What the chat screen is opened with: the member to write to and what its header shows.
 * The profile opens it with the whole header; the like button only with the id, avatar and gender.
 */
data class ChatInitialData(
    val userId: Int,
    val name: String? = null,
    val bbsHeader: String? = null,
    val streetHeader: String? = null,
    val statusOnline: Boolean = false,
    val mediaID: Int? = null,
    val imageUrl: String? = null,
    val urlApi: String? = null,
    val chatProfile: PhotosData? = null,
    val avatarImageUrl: String? = imageUrl,
    val userGender: Gender? = null,
)
