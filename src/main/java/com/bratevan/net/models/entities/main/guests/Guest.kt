/*
 * Holds one guest's profile data: identity, age and gender, status flags, online time, photo URLs
 * (highlighted list may be null), role and location.
 */
package com.bratevan.net.models.entities.main.guests

import belrevia.core.profile.api.domain.models.Role
import belrevia.core.utils.domain.models.Gender

class Guest(
    val id: Int,
    val name: String,
    val age: Int,
    val gender: Gender,
    val isVerified: Boolean,
    val isHighlighted: Boolean,
    val isFavorite: Boolean,
    val isOnline: Boolean,
    val onlineAgo: String,
    val photoUrl: String,
    val thumbUrl: String,
    val highlightedPhotoUrls: List<String>?,
    val role: Role,
    val location: String,
)
