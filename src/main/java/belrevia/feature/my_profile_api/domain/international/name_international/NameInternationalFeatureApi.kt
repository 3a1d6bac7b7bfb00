/*
 * Exposes the international-name store as this feature's module API for other modules.
 */
package belrevia.feature.my_profile_api.domain.international.name_international

import com.bratevan.module_injector.BaseAPI

interface NameInternationalFeatureApi : BaseAPI {
    fun nameInternationalStore(): NameInternationalStore
}
