package belrevia.feature.my_profile_api.domain

import belrevia.core.utils.domain.models.Photo
import belrevia.core.network.api.core.ApiResult
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.PropertiesDictionary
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

    /**
     * Saves one property at the server: Loading, then the result; a saved one is read back with
     * the whole profile before its Success.
     */
    fun saveProperty(propertyId: PropertyId, values: List<String>): Flow<ApiResult<*>>

    /** The dictionary of the editable properties, fetched once a session. */
    suspend fun propertiesDictionary(): ApiResult<PropertiesDictionary>
}
