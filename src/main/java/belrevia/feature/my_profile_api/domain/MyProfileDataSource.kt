package belrevia.feature.my_profile_api.domain

import belrevia.core.utils.domain.models.Photo
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in member's own profile, kept on the device.
 */
interface MyProfileDataSource {

    /**
     * The profile as last saved.
     */
    fun getMyProfile(): MyProfile

    /**
     * The profile and each later save; null while no member is signed in.
     */
    fun myProfileFlow(): Flow<MyProfile?>

    fun saveMyProfile(myProfile: MyProfile)

    /**
     * Fetches the profile from the server again.
     */
    fun updateMyProfile()

    /**
     * Keeps the profile a sign-in or sign-up answered with, then fetches the whole one.
     */
    fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source)

    /**
     * Keeps the coins balance a paid call answered with.
     */
    fun updateBalance(balance: Int) {
        saveMyProfile(getMyProfile().copy(coins = balance))
    }

    /**
     * Keeps a photo the member just uploaded; the first one becomes the main photo.
     */
    fun addPhoto(photo: Photo) {
        val profile = getMyProfile()
        saveMyProfile(profile.copy(photos = profile.photos + photo, mainPhoto = profile.mainPhoto ?: photo))
    }
}
