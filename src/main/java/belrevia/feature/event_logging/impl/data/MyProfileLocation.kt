package belrevia.feature.event_logging.impl.data

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

/** The profile as last saved, as the tracker reads it. */
internal fun MyProfileDataSource.myProfile(): MyProfile = getMyProfile()

/**
 * The member's place as the trackers report it. The profile the app keeps holds no place yet, so
 * each part is empty.
 */
internal class MyProfileLocation(private val city: String, private val region: String, private val country: String) {
    fun city(): String = city
    fun region(): String = region
    fun country(): String = country
}

internal fun MyProfile.location(): MyProfileLocation = MyProfileLocation("", "", "")
