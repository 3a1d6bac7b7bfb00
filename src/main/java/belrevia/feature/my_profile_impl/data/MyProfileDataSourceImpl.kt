package belrevia.feature.my_profile_impl.data

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.common.toGender
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.member.models.MyProfileUserNetwork
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.my_profile_api.domain.models.entity.Units
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Keeps the signed-in member's profile in memory: it is fetched from the server's my-profile call
 * each time a session starts, and dropped when the session ends. Every save sends
 * UpdatedMyProfileDataNews.
 */
class MyProfileDataSourceImpl(
    private val memberApiService: MemberApiService,
    private val userAppPreferencesDataSource: UserAppPreferencesDataSource,
    private val globalNewsDataSource: GlobalNewsDataSource,
    private val applicationCoroutineScope: ApplicationCoroutineScope,
    private val dispatchersProvider: DispatchersProvider,
) : MyProfileDataSource {

    private val myProfileFlow = MutableStateFlow<MyProfile?>(null)

    init {
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            userAppPreferencesDataSource.userAppPreferencesFlow()
                .map { it.isAuthorized }
                .distinctUntilChanged()
                .collect { isAuthorized ->
                    if (isAuthorized) loadMyProfile() else myProfileFlow.value = null
                }
        }
    }

    /**
     * Throws while no member is signed in: the screens that read it open only with a session. A
     * session kept from an earlier start has no profile in memory yet: it is fetched here, and the
     * caller waits for it.
     */
    override fun getMyProfile(): MyProfile = myProfileFlow.value
        ?: runBlocking(dispatchersProvider.io) { loadMyProfile(); checkNotNull(myProfileFlow.value) { "No member is signed in" } }

    override fun myProfileFlow(): Flow<MyProfile?> = myProfileFlow

    override fun saveMyProfile(myProfile: MyProfile) {
        myProfileFlow.value = myProfile
        globalNewsDataSource.sendNews(UpdatedMyProfileDataNews())
    }

    /**
     * Fetches the profile from the server again, e.g. after a purchase; a failed call keeps the
     * profile held now.
     */
    override fun updateMyProfile() {
        applicationCoroutineScope.launch(dispatchersProvider.io) { loadMyProfile() }
    }

    override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) {
        saveMyProfile(myProfile)
        updateMyProfile()
    }

    private suspend fun loadMyProfile() {
        val result = memberApiService.getMyProfile()
        val user = (result as? ApiResult.Success)?.data?.user ?: return
        saveMyProfile(user.toMyProfile(myProfileFlow.value))
    }

    /**
     * The session id and what the server does not send are kept from the profile held before.
     */
    private fun MyProfileUserNetwork.toMyProfile(old: MyProfile?): MyProfile {
        val isSubscribed = abonementStatus == "paid"
        return MyProfile(
            sid = old?.sid,
            gender = gender?.toGender() ?: old?.gender ?: Gender.Male,
            units = when (units) {
                "british" -> Units.British
                "mixed" -> Units.Mixed
                else -> Units.Metric
            },
            columnType = if (searchColumns == 3) MyProfile.ColumnType.ThreeColumn else MyProfile.ColumnType.TwoColumn,
            searchCriteriaData = searchCriteria?.let { criteria ->
                SearchCriteriaData(
                    ageRange = (criteria.ageMin ?: AGE_LIMITS.first) to (criteria.ageMax ?: AGE_LIMITS.second),
                    ageLimits = AGE_LIMITS,
                    geoLook = criteria.geoLook ?: 0,
                    geoLookTitle = criteria.geoLookTitle.orEmpty(),
                    lookTarget = old?.searchCriteriaData?.lookTarget,
                    gayLookTarget = old?.searchCriteriaData?.gayLookTarget,
                )
            } ?: old?.searchCriteriaData,
            // The advanced filter is open with a subscription, or until the bought service ends.
            isAdvancedFilterLocked = !isSubscribed,
            advancedFilterDate = advancedSearchTill?.takeIf { it > 0 }?.let { it * 1000 },
            subscriptionsOption = if (isSubscribed) SubscriptionsOption.PaidOpen else SubscriptionsOption.None,
            coins = balance ?: old?.coins,
            trialTariff = marketingOffer,
            photos = photos.orEmpty(),
            mainPhoto = mainPhoto,
        )
    }

    private companion object {
        /** The ages the service lets a member look for. */
        val AGE_LIMITS = 18 to 90
    }
}
