/*
 * Lists the three objects the similar users graph takes from outside: the API service for the data
 * source, and routing and dispatchers for the store.
 */
package belrevia.feature.profile.impl.presentation.similar_users.di

import belrevia.core.network.api.similar_members.SimilarMembersApiService
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import com.bratevan.module_injector.BaseDependencies

/**
 * What the similar users block takes from the app.
 */
interface SimilarUsersDependencies : BaseDependencies {
    fun similarMembersApiService(): SimilarMembersApiService
    fun globalRouting(): GlobalRouting
    fun dispatchersProvider(): DispatchersProvider
}
