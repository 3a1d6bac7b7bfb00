/*
 * Extends BaseAPI, exposing the profile store through this interface.
 */
package belrevia.feature.profile.api.domain.profile_store

import com.bratevan.module_injector.BaseAPI

interface ProfileFeatureApi: BaseAPI {
    fun getProfileStore(): ProfileStore
}
