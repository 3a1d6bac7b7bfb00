package belrevia.feature.my_profile_api

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import com.bratevan.module_injector.BaseAPI

/**
 * Exposes the signed-in member's profile to other modules.
 */
interface MyProfileFeatureApi : BaseAPI {
    val myProfileDataSource: MyProfileDataSource
}
