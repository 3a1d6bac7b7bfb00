/*
 * Holds the signed-in member's profile in a state flow that every reader shares, plus a cache of
 * the property dictionary. An app-scope collector watches the sign-in flag. Signing in fetches the
 * profile; signing out bumps a session counter and clears both caches. Every fetch goes through
 * loadMyProfile, which merges the server's answer into the profile held now and stores it with
 * saveMyProfile, so each successful fetch also sends UpdatedMyProfileDataNews. Property saves and
 * the dictionary call go to the profile API, and a successful property save refetches the profile
 * before its result is emitted.
 */
package belrevia.feature.my_profile_impl.data

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.common.toGender
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member.MemberApiService
import belrevia.core.network.api.core.mapApiResult
import belrevia.core.network.api.member.models.MyProfileUserNetwork
import belrevia.core.network.api.member.models.MyPropertyNetwork
import belrevia.core.network.api.member.models.PropertyItemNetwork
import belrevia.core.network.api.member_profile.DictionaryPropertyNetwork
import belrevia.core.network.api.member_profile.MemberProfileApiServiceV2
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyData
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.toPropertyId
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.PropertiesDictionary
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.my_profile_api.domain.models.entity.Units
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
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
    private val memberProfileApiService: MemberProfileApiServiceV2,
) : MyProfileDataSource {

    /**
     * Null while no member is signed in and until the first fetch ends. Readers of myProfileFlow()
     * see every value set here.
     */
    private val myProfileFlow = MutableStateFlow<MyProfile?>(null)
    /**
     * Filled by the first successful propertiesDictionary call and kept until sign-out. A failed
     * call leaves it null, so the next call tries again.
     */
    private var dictionary: PropertiesDictionary? = null
    /**
     * Counts sign-outs, and loadMyProfile compares it before and after its request. It is volatile
     * because the collector, the app scope and getMyProfile's blocking call use it from different
     * threads.
     */
    @Volatile
    private var session = 0

    /**
     * distinctUntilChanged lets only a change of the flag act, so repeated preference updates with
     * the same sign-in state neither refetch nor clear.
     */
    init {
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            userAppPreferencesDataSource.userAppPreferencesFlow()
                .map { it.isAuthorized }
                .distinctUntilChanged()
                .collect { isAuthorized ->
                    if (isAuthorized) loadMyProfile() else {
                        // Bumped before the profile is cleared, so a fetch already in flight sees
                        // a new session and drops its answer instead of restoring the signed-out
                        // member's profile.
                        session++
                        myProfileFlow.value = null
                        dictionary = null
                    }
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

    /**
     * Every call sends the news, including each fetch, even when the profile is unchanged.
     */
    override fun saveMyProfile(myProfile: MyProfile) {
        myProfileFlow.value = myProfile
        globalNewsDataSource.sendNews(UpdatedMyProfileDataNews())
    }

    /**
     * Fetches the profile from the server again, e.g. after a purchase; a failed call keeps the
     * profile held now.
     */
    override fun updateMyProfile() {
        // Launched on the app scope without waiting, so it outlives the caller. The caller sees
        // the new profile only through the flow or the news.
        applicationCoroutineScope.launch(dispatchersProvider.io) { loadMyProfile() }
    }

    /**
     * The given profile is held at once and the whole one is fetched afterwards. That fetch keeps
     * the given sid, and keeps other values the server leaves out.
     */
    override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) {
        saveMyProfile(myProfile)
        updateMyProfile()
    }

    /**
     * A cold flow, so each collection sends the request again. Values become indexed fields: ["3",
     * "7"] gives values[0]=3 and values[1]=7.
     */
    override fun saveProperty(propertyId: PropertyId, values: List<String>): Flow<ApiResult<*>> = flow {
        emit(ApiResult.Loading)
        val result = memberProfileApiService.saveProperty(
            propertyId = propertyId.id,
            values = values.withIndex().associate { "values[${it.index}]" to it.value },
        )
        // The refetch finishes before the result is emitted, so a collector that sees Success
        // already finds the new profile in the flow. A failed refetch still lets Success through.
        if (result is ApiResult.Success) loadMyProfile()
        emit(result)
    }

    /**
     * Answers from the cache when it holds a dictionary. Otherwise it fetches, drops properties of
     * unknown id or type, and caches the result only when the mapping succeeds.
     */
    override suspend fun propertiesDictionary(): ApiResult<PropertiesDictionary> =
        dictionary?.let { ApiResult.Success(it) }
            ?: memberProfileApiService.getPropertiesDictionary().mapApiResult { answer ->
                PropertiesDictionary(
                    properties = answer.properties.orEmpty().mapNotNull { it.toProperty() },
                    regions = answer.regions.orEmpty().map { it.toItem() },
                ).also { dictionary = it }
            }

    /**
     * A failed request, or an answer without a user, returns quietly and keeps the profile held
     * now.
     */
    private suspend fun loadMyProfile() {
        val startedIn = session
        val result = memberApiService.getMyProfile()
        val user = (result as? ApiResult.Success)?.data?.user ?: return
        // For example, a fetch that started in session 2 whose sign-out moved the counter to 3
        // while the request ran is dropped here.
        if (session != startedIn) return
        saveMyProfile(user.toMyProfile(myProfileFlow.value))
    }

    /**
     * The session id and what the server does not send are kept from the profile held before.
     */
    private fun MyProfileUserNetwork.toMyProfile(old: MyProfile?): MyProfile {
        // Only the exact status "paid" counts as a subscription. It unlocks the advanced filter
        // and sets PaidOpen.
        val isSubscribed = abonementStatus == "paid"
        // Units other than british or mixed, none included, become Metric, and any searchColumns
        // other than 3 gives two columns. Missing age bounds fall back to AGE_LIMITS, and the look
        // targets only ever come from the old criteria. advancedSearchTill is multiplied by 1000
        // into ms (60 gives 60000); zero, negative or missing leaves the date null.
        return MyProfile(
            sid = old?.sid,
            memberId = memberId ?: old?.memberId ?: 0,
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
            properties = properties?.mapNotNull { it.toProperty() } ?: old?.properties.orEmpty(),
        )
    }

    private fun PropertyItemNetwork.toItem() = MyProfile.Property.Item(id, title, key)

    /** A property of an id or type the app does not know is left out. */
    private fun MyPropertyNetwork.toProperty(): MyProfile.Property? {
        // An id that toPropertyId does not map drops the property before its type is read.
        val propertyId = id.toPropertyId() ?: return null
        // dimension, single and location keep only the first item, or null when there is none; an
        // unknown type drops the property.
        val data = when (type) {
            "date" -> MyProfile.Property.Data.Date(timestamp)
            "items" -> MyProfile.Property.Data.Items(items.orEmpty().map { it.toItem() })
            "text" -> MyProfile.Property.Data.Text(text.orEmpty())
            "dimension" -> MyProfile.Property.Data.Dimension(items?.firstOrNull()?.toItem())
            "single" -> MyProfile.Property.Data.SingleItem(items?.firstOrNull()?.toItem())
            "location" -> MyProfile.Property.Data.Location(items?.firstOrNull()?.toItem())
            else -> return null
        }
        return MyProfile.Property(propertyId, title.orEmpty(), data)
    }

    /**
     * Builds a dictionary entry's editor description. choices is used only by multiple and single,
     * and location carries no data because regions come separately in the dictionary.
     */
    private fun DictionaryPropertyNetwork.toProperty(): Property? {
        val propertyId = id.toPropertyId() ?: return null
        val choices = items.orEmpty().map { PropertyData.Item(it.id, it.title, it.key) }
        val data = when (type) {
            "date" -> PropertyData.SelectableDate(isActive, value, minDate, maxDate)
            "dimension" -> PropertyData.SelectableDimension(isActive, values.orEmpty(), titles.orEmpty(), selectedIndex)
            "multiple" -> PropertyData.SelectableMultiple(isActive, choices, minCount, maxCount)
            "single" -> PropertyData.SelectableSingle(isActive, choices, isRequired)
            "text" -> PropertyData.Text(isActive)
            "location" -> PropertyData.Location
            else -> return null
        }
        return Property(propertyId, title.orEmpty(), data)
    }

    /**
     * 18 to 90 is both the default age range when the server sends no bounds and the ageLimits
     * handed to the search criteria.
     */
    private companion object {
        /** The ages the service lets a member look for. */
        val AGE_LIMITS = 18 to 90
    }
}
