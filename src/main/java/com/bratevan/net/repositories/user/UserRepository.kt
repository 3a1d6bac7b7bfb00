package com.bratevan.net.repositories.user

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

/**
 * The signed-in member's local data: the members search's columns kept in the member's profile,
 * which the search grid follows.
 */
class UserRepository(private val myProfileDataSource: MyProfileDataSource) {
    fun setSearchColumns(searchCols: String) {
        val profile = myProfileDataSource.getMyProfile()
        val columnType = if (searchCols == "3") MyProfile.ColumnType.ThreeColumn else MyProfile.ColumnType.TwoColumn
        myProfileDataSource.saveMyProfile(profile.copy(columnType = columnType))
    }
}
