/*
 * Reads and updates the search criteria that are stored inside the cached own profile. Reads go
 * straight to the profile data source, either as a flow or as a single lookup. An update runs on
 * the application scope with the io dispatcher. It saves the new criteria into the profile first,
 * then sends them to the member profile API, and on a network or service error it puts the earlier
 * criteria back. An atomic generation counter is shared by concurrent updates, so only the most
 * recently started update can roll back.
 */
package belrevia.feature.search_criteria.impl.data.search_criteria

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.getResult
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.network.impl.retrofit.toRequestFields
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

internal class SearchCriteriaDataSourceImpl(
    private val myProfileDataSource: MyProfileDataSource,
    private val memberProfileApiService: MemberProfileApiServiceV2,
    private val dispatchersProvider: DispatchersProvider,
    private val applicationCoroutineScope: ApplicationCoroutineScope,
) : SearchCriteriaDataSource {

    /**
     * Each update takes the next value, so a failing request knows whether a newer update has
     * started since it began.
     */
    private val updateGeneration = AtomicLong(0)

    /**
     * Null profiles are skipped, but a profile whose criteria are null still emits null.
     */
    override fun getSearchCriteriaDataFlow(): Flow<SearchCriteriaData?> =
        myProfileDataSource.myProfileFlow().filterNotNull()
            .map { it.searchCriteriaData }

    override fun getSearchCriteriaData(): SearchCriteriaData? {
        val myProfile = myProfileDataSource.getMyProfile()
        return myProfile.searchCriteriaData
    }

    /**
     * Returns at once; the save and the request happen later in the coroutine, so callers observe
     * the new value through the flow.
     */
    override fun setSearchCriteriaData(data: SearchCriteriaData) {
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            // Example: update A takes 1 and update B takes 2; if A then fails, get() returns 2, so
            // A does not overwrite B's criteria with its old value.
            val generation = updateGeneration.incrementAndGet()
            // Read before the save below, so this is the value a rollback restores.
            val oldCriteria = myProfileDataSource.getMyProfile().searchCriteriaData
            val sid = myProfileDataSource.getMyProfile().sid
            // The new criteria are kept at once, so the screens show them while the request runs.
            myProfileDataSource.saveMyProfile(myProfileDataSource.getMyProfile().copy(searchCriteriaData = data))
            val ageMin = data.ageRange.first.toInt()
            val ageMax = data.ageRange.second.toInt()
            val geoLook = data.geoLook.toString()
            // Only the ids of the pair's first element are sent, each as an integer string; a null
            // target sends an empty list.
            val lookTarget = data.lookTarget?.first?.ids?.map { it.toInt().toString() } ?: emptyList()
            val gayLookTarget = data.gayLookTarget?.first?.ids?.map { it.toInt().toString() } ?: emptyList()

            val responseResult = memberProfileApiService
                .updateSearchCriteria(
                    ageMin = ageMin,
                    ageMax = ageMax,
                    sid = sid,
                    fieldsMap = mapOf(
                        "geo_look" to geoLook,
                        "look_target" to lookTarget,
                        "gay_look_target" to gayLookTarget,
                    ).toRequestFields()
                )
                .getResult { }

            // Any other result leaves the already saved criteria in place.
            when (responseResult) {
                // The request failed: put the previous criteria back into the profile
                is ApiResult.NetworkError,
                is ApiResult.ServiceError -> {
                    if (updateGeneration.get() == generation) {
                        myProfileDataSource.saveMyProfile(
                            myProfileDataSource.getMyProfile().copy(
                                searchCriteriaData = oldCriteria
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }
    }
}
