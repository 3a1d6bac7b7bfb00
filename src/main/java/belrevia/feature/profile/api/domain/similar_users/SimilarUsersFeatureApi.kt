/*
 * Module API that exposes the similar users store to other modules.
 */
package belrevia.feature.profile.api.domain.similar_users

import com.bratevan.module_injector.BaseAPI

interface SimilarUsersFeatureApi:BaseAPI {
    fun similarUsersStore():SimilarUsersStore
}
