/*
 * Immutable gift record holding an order, sender id, icon URL, visibility and a nested UserInfo
 * profile snapshot. All fields are private, so only the declared getters are reachable from
 * outside. order, senderUserId and visibility have no getter, but data-class equality, hashCode
 * and copy still include them.
 */
package com.bratevan.net.models.entities.main.gifts

import androidx.compose.runtime.internal.StabilityInferred

import belrevia.core.profile.api.domain.models.Role
import belrevia.core.utils.domain.models.Gender

@StabilityInferred(parameters = 0)
data class Gift constructor(
    private val order: Int,
    private val senderUserId: Int,
    private val iconUrl: String,
    private val visibility: GiftVisibility,
    private val userInfo: UserInfo
) {

    fun getIconUrl() = iconUrl

    fun getUserInfo() = userInfo

    @StabilityInferred(parameters = 0)
    data class UserInfo(
        private val id: Int,
        private val name: String,
        private val age: Int,
        private val gender: Gender,
        private val isVerified: Boolean,
        private val isHighlighted: Boolean,
        private val isFavorite: Boolean,
        private val isOnline: Boolean,
        private val onlineAgo: String,
        private val photoUrl: String,
        private val thumbUrl: String,
        private val highlightedPhotoUrls: List<String>?,
        private val role: Role,
        private val location: String
    ) {
        fun getAge() = age
        fun getGender() = gender
        /**
         * This is the only nullable UserInfo field, so callers must handle a missing list.
         */
        fun getHighlightedPhotoUrls() = highlightedPhotoUrls
        fun getId() = id
        fun getLocation() = location
        fun getName() = name
        fun getOnlineAgo() = onlineAgo
        fun getPhotoUrl() = photoUrl
        fun getRole() = role
        fun getThumbUrl() = thumbUrl
        fun isFavorite() = isFavorite
        fun isHighlighted() = isHighlighted
        fun isOnline() = isOnline
        fun isVerified() = isVerified
    }

    @StabilityInferred(parameters = 0)
    sealed class GiftVisibility {
        object Private : GiftVisibility()
        object Public : GiftVisibility()
    }

}
