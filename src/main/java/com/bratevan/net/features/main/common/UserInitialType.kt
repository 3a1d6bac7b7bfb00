/*
 * Describes a user to open, either by id alone or with profile data already loaded; both variants
 * expose userId through the sealed parent and are Serializable.
 */
package com.bratevan.net.features.main.common

import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.profile.OnlineStatus
import belrevia.core.utils.domain.models.profile.PhotosData
import java.io.Serializable

sealed class UserInitialType(open val userId: Int) : Serializable {
    data class Id(override val userId: Int) : UserInitialType(userId), Serializable

    /**
     * Passes userInfo.userId up to the parent, so the two ids cannot differ.
     */
    data class Data(val userInfo: UserInfo) : UserInitialType(userInfo.userId), Serializable {
        /**
         * The last four fields are optional and default to null when not supplied.
         */
        data class UserInfo(
            val userId: Int,
            val name: String,
            val age: Int,
            val gender: Gender,
            val thumbPhotoUrl: String,
            val city: String,
            val location: String,
            val onlineStatus: OnlineStatus?=null,
            val isFavorite: Boolean?=null,
            val isLike: Boolean?=null,
            val photosData: PhotosData?=null,
        ) : Serializable
    }
}
