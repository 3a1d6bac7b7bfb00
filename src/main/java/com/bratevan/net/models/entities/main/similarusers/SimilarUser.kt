/*
 * Holds a similar user's profile ready for display, built by SimilarUserMapper from the network
 * model with every field non-null.
 */
package com.bratevan.net.models.entities.main.similarusers

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SimilarUser(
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
    val photoUrls: List<String>,
    val distanceTitle : String
) {

    /**
     * Only two genders exist, so a missing or unknown server gender still lands on one of them.
     */
    @StabilityInferred(parameters = 0)
    sealed class Gender {
        object Female : Gender()
        object Male : Gender()
    }
}
