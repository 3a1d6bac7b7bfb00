/*
 * Converts a nullable network similar-user record into the SimilarUser entity, replacing each
 * missing value with 0, an empty string, false or a fallback photo list.
 */
package com.bratevan.net.models.mappers.main.similarusers

import androidx.compose.runtime.internal.StabilityInferred
import com.bratevan.net.models.entities.main.similarusers.SimilarUser
import com.bratevan.net.models.network.main.similarusers.SimilarUserNetwork

@StabilityInferred(parameters = 0)
class SimilarUserMapper {

    /**
     * Returns null only for null input; any present record yields a SimilarUser even if every
     * field in it is missing.
     */
    fun map(similarUserNetwork: SimilarUserNetwork?): SimilarUser? {
        if (similarUserNetwork == null) return null

        val userId = similarUserNetwork.memberId ?: 0
        val name = similarUserNetwork.name ?: ""
        val age = similarUserNetwork.age ?: 0
        // Male only for gender id 1; id 2, any other id or a missing gender object all map to
        // Female.
        val gender = similarUserNetwork.gender.let {
            if (it?.id == 1)  SimilarUser.Gender.Male else SimilarUser.Gender.Female
        }
        // These flags are true only when exactly 1; a value of 0, 2 or null gives false.
        val isOnline = similarUserNetwork.online == 1
        val isHighlighted = similarUserNetwork.bold == 1
        val isFavorite = similarUserNetwork.favoriteStatus == 1
        val isVerified = similarUserNetwork.profileVerified == 1
        val numberOfPhotos = similarUserNetwork.totalPhotos ?: 0

        val thumbPhotoUrl = similarUserNetwork.mainPhoto?.thumbUrl ?: ""
        val mainPhotoUrl = similarUserNetwork.mainPhoto?.url  ?: ""
        // Since forEach returns Unit, the elvis below fires only when boldPhotos is null; an empty
        // bold list leaves this empty, and bold photos with null thumbnails are skipped.
        val photoUrls : MutableList<String> = mutableListOf()

        // Without bold photos, fall back to the main photo only
        similarUserNetwork.boldPhotos?.forEach { photo ->
            photo.thumbUrl?.let { photoUrls.add(it) }
        } ?: similarUserNetwork.mainPhoto?.thumbUrl?.let { photoUrls.add(it) }

        val distanceTitle  = similarUserNetwork.distanceShort ?: ""

        return SimilarUser(
            userId,
            name,
            age,
            gender,
            isOnline,
            isHighlighted,
            isFavorite,
            isVerified,
            numberOfPhotos,
            thumbPhotoUrl,
            mainPhotoUrl,
            photoUrls,
            distanceTitle
        )
    }
}
