package belrevia.feature.my_profile_api.domain

import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

interface MyProfileDataSource {
    fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source)
}
