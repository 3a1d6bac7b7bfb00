/*
 * Holds one similar-user entry as mapped from the network list: identity, status flags, photo
 * count and photo URLs, with no behaviour.
 */
package belrevia.feature.profile.api.domain.similar_users.models

import belrevia.core.utils.domain.models.Gender

class SimilarUser(
    val userId: Int,
    val name: String,
    val age: Int,
    val gender: Gender,
    val isOnline: Boolean,
    val isHighlighted: Boolean,
    val isFavorite: Boolean,
    val isVerified: Boolean,
    val numberOfPhotos: Int,
    val thumbPhotoUrl: String,
    val mainPhotoUrl: String,
    val photoUrls: List<String>
)
