/*
 * Gives other modules the social network sign-in data source through this feature's component.
 */
package belrevia.feature.social_networks.api

import belrevia.feature.social_networks.api.domain.SocialNetworksAuthDataSource
import com.bratevan.module_injector.BaseAPI

interface SocialNetworksFeatureApi : BaseAPI {
    fun getSocialNetworksAuthDataSource(): SocialNetworksAuthDataSource
}
