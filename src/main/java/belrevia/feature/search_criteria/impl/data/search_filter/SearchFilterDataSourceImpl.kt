/*
 * Keeps the member search filter: it fetches the filter from the search API while the user is
 * authorized, holds the latest result in a state flow, lets screens read or replace it, and sends
 * each local change back to the server. A coroutine started in init refetches whenever the retry
 * timestamp changes or a profile-updated news item arrives. The result flow it feeds is the shared
 * state that the getters read and updateFilterData writes. Local edits launch a save job that
 * awaitSaved can join, and real changes are announced on the global news stream. Geo status
 * updates are sent separately, and their results are not kept.
 */
package belrevia.feature.search_criteria.impl.data.search_filter

import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.data
import belrevia.core.network.api.core.mapToApiResult
import belrevia.core.network.api.core.toApiResult
import belrevia.core.network.api.geo.GeoApiService
import belrevia.core.network.api.search.SearchApiService
import belrevia.core.network.api.search.request.SaveSearchParamsBody
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.SearchMembersFilterChangedNews
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import belrevia.feature.search_criteria.api.models.findPropertyValues
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class SearchFilterDataSourceImpl(
    private val myProfileDataSource: MyProfileDataSource,
    private val userAppPreferencesDataSource: UserAppPreferencesDataSource,
    private val searchApiService: SearchApiService,
    private val geoApiService: GeoApiService,
    private val globalNewsDataSource: GlobalNewsDataSource,
    private val applicationCoroutineScope: ApplicationCoroutineScope,
    private val dispatchersProvider: DispatchersProvider
): SearchFilterDataSource {
    /**
     * Last successful filter data that a refetch replaced. Only the init collector writes it, and
     * getSearchFilterData falls back to it when the current result carries no data.
     */
    private var cachedFilterData: SearchFilterData? = null
    /**
     * Most recent save request. Each save overwrites it, so awaitSaved waits only for the latest
     * save, not for earlier saves that may still be running.
     */
    private var saveJob: Job? = null

    /**
     * flow для хранения текущего результата запроса к API
     */
    private val filterDataResultFlow: MutableStateFlow<ApiResult<SearchFilterData>> = MutableStateFlow(ApiResult.Loading)

    /**
     * flow для контроля времени последней попытки запроса к API;
     * каждое новое значение запускает повторный запрос
     */
    private val lastCheckTimestampFlow: MutableStateFlow<Long> = MutableStateFlow(System.currentTimeMillis())

    /**
     * Запуск flow, в котором объединяются:
     * a) Изменение временной метки последней попытки запроса
     * b) Изменение данных в MyProfile
     * Пока настройки пользователя это разрешают, при каждом срабатывании делается запрос
     * для получения фильтра поиска
     */
    init {
        // The collection runs in the application scope, so no screen owns it. collectLatest
        // cancels the inner refetch loop when authorization turns false and starts it again when
        // it turns true.
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            // distinctUntilChanged means repeated preference emissions with the same isAuthorized
            // value neither restart nor cancel the loop.
            userAppPreferencesDataSource.userAppPreferencesFlow()
                .map { preferences -> preferences.isAuthorized }
                .distinctUntilChanged()
                .collectLatest { isEnabled ->
                    if (isEnabled) {
                        // Because lastCheckTimestampFlow is a StateFlow, collecting it emits its
                        // current value at once, so a fetch runs as soon as the user is
                        // authorized. Writing the same millisecond value again is conflated by
                        // StateFlow and triggers no fetch.
                        merge(
                            lastCheckTimestampFlow,
                            globalNewsDataSource.observeNews().filter { it is UpdatedMyProfileDataNews }
                        )
                            .collect {
                                // Получаем данные фильтра поиска с API
                                val newFilterDataResult = mapToApiResult(
                                    searchApiService.getSearchParams()
                                ) { searchParams ->
                                    // This build is the G flavour (its R is gayfriendly.gay.dating.app)
                                    searchParams.toSearchFilterData(isG = true)
                                }

                                // Обновление результата запроса к API
                                filterDataResultFlow.value.let { oldValue ->
                                    if (oldValue is ApiResult.Success) {
                                        // Once a Success is held, a refetch that returns equal
                                        // data emits nothing and sends no news, so collectors and
                                        // news listeners react only to real changes.
                                        if (oldValue.data != newFilterDataResult.data) {
                                            // Keep the replaced data so that getSearchFilterData
                                            // still has a value if the new result carries none.
                                            cachedFilterData = oldValue.data
                                            // Эмиссия нового значения данных фильтра поиска в корутине
                                            filterDataResultFlow.emit(newFilterDataResult)
                                            globalNewsDataSource.sendNews(SearchMembersFilterChangedNews)
                                        }
                                    } else {
                                        // Эмиссия нового результата запроса
                                        filterDataResultFlow.emit(newFilterDataResult)
                                    }
                                }
                            }
                    }
                }
        }
    }

    /**
     * Only successful results pass, and mapNotNull drops null data, so no null is ever emitted
     * despite the nullable type. Loading and error states never appear here.
     */
    override fun getSearchFilterDataFlow(): Flow<SearchFilterData?> =
        filterDataResultFlow
            .filter { it is ApiResult.Success }
            .mapNotNull { it.data }

    override fun getSearchFilterDataApiResult(): Flow<ApiResult<SearchFilterData>> =
        filterDataResultFlow
            .apply {
                // This check runs once, when the function is called, and not on each collection.
                // If the held result is a network or service error, bumping the timestamp makes
                // the init collector refetch. onStart then makes each collector see Loading first:
                // with a Success held, a collector receives Loading and then that Success.
                if (
                    (filterDataResultFlow.value is ApiResult.NetworkError)
                    || filterDataResultFlow.value is ApiResult.ServiceError
                ) {
                    // Обновление счетчика времени попытки срабатывание запроса
                    lastCheckTimestampFlow.value = System.currentTimeMillis()
                }
            }
            .onStart { emit(ApiResult.Loading) }

    /**
     * Prefers the data in the current result and falls back to the last replaced successful data.
     * Returns null before any successful fetch or local update.
     */
    override fun getSearchFilterData(): SearchFilterData? {
        return filterDataResultFlow.value.data ?: cachedFilterData
    }

    /**
     * Read once from the current profile. An unlocked advanced filter counts as Activated; a
     * locked one with a date gives ActivatedWithDate carrying that date; otherwise the status is
     * Disabled.
     */
    override fun getAdvancedFilterStatus(): AdvancedFilterStatus {
        return with(myProfileDataSource.getMyProfile()) {
            if (
                !isAdvancedFilterLocked
            ) {
                AdvancedFilterStatus.Activated
            } else if (
                advancedFilterDate != null
            ) {
                AdvancedFilterStatus.ActivatedWithDate(advancedFilterDate ?: 0)
            } else {
                AdvancedFilterStatus.Disabled
            }
        }
    }

    /**
     * Unlike getAdvancedFilterStatus, this flow decides by the subscription option. A PaidOpen
     * subscription wins over any date, then a present advancedFilterDate gives ActivatedWithDate.
     * Null profiles are skipped.
     */
    override fun additionalServiceStatus(): Flow<AdvancedFilterStatus> =
        myProfileDataSource.myProfileFlow()
            .filterNotNull()
            .map { profile ->
                when {
                    profile.subscriptionsOption is SubscriptionsOption.PaidOpen
                        -> AdvancedFilterStatus.Activated
                    profile.advancedFilterDate != null
                        -> AdvancedFilterStatus.ActivatedWithDate(profile.advancedFilterDate!!)
                    else -> { AdvancedFilterStatus.Disabled }
                }
            }

    /**
     * Does nothing when getSearchFilterData returns null. Otherwise it sets height and weight to
     * fixed ranges, clears the boolean flags, and empties each property's value and ids while
     * keeping the property list. It then passes the result to updateFilterData, so the result is
     * saved and, if it differs, announced. Age, gender, geo and activity fields are kept.
     */
    override fun resetFilters() {
        getSearchFilterData()
            ?.let {
                it.copy(
                    height = 140 to 219,
                    weight = 30 to 149,
                    noChildren = false,
                    education = false,
                    isHot = false,
                    isVerified = false,
                    properties = getSearchFilterData()
                        ?.properties
                        ?.map { property ->
                            property.copy(value = "", ids = emptyList())
                        } ?: emptyList()
                )
            }?.let { updateFilterData(it) }
    }

    /**
     * Identical data on top of a Success is ignored, so nothing is saved or announced. When no
     * Success is held yet (Loading or an error), the data is saved and stored, but no change news
     * is sent. The save runs on the io dispatcher and does not block this call.
     */
    override fun updateFilterData(data: SearchFilterData) {
        filterDataResultFlow.value.let { oldValue ->
            if (oldValue is ApiResult.Success) {
                if (oldValue.data != data) {
                    // Обновление даных фильтра поиска персон
                    saveSearchFilterData(data)
                    filterDataResultFlow.value = ApiResult.Success(data)
                    globalNewsDataSource.sendNews(SearchMembersFilterChangedNews)
                }
            } else {
                saveSearchFilterData(data)
                filterDataResultFlow.value = ApiResult.Success(data)
            }
        }
    }

    /**
     * The coordinates are sent as their Double.toString text, so 55.75 becomes "55.75". The
     * converted result is discarded, so a failed request leaves no trace here.
     */
    override fun updateCoordinates(latitude: Double, longitude: Double) {
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            toApiResult(
                geoApiService.updateGeoLocation(
                    geoStatus = GeoApiService.GeoStatus.Allowed,
                    geoLat = latitude.toString(),
                    geoLon = longitude.toString()
                )
            )
        }
    }

    /**
     * Сообщает серверу, что определение координат заблокировано
     */
    fun coordinatesBlocked() {
        // Sends only the Blocked status with no coordinates. As in updateCoordinates, the result
        // is dropped.
        applicationCoroutineScope.launch(dispatchersProvider.io) {
            toApiResult(
                geoApiService.updateGeoLocation(
                    geoStatus = GeoApiService.GeoStatus.Blocked
                )
            )
        }
    }

    /**
     * Returns at once when no save has been launched yet.
     */
    override suspend fun awaitSaved() {
        saveJob?.join()
    }

    private fun saveSearchFilterData(data: SearchFilterData) {
        // The save runs in the application scope, so it continues after the caller returns. Its
        // result is converted and ignored, so a failed save leaves the locally held filter
        // unchanged.
        saveJob = applicationCoroutineScope.launch(dispatchersProvider.io) {
            toApiResult(
                searchApiService.saveSearchParams(
                    SaveSearchParamsBody(
                        ageFrom = data.age.first,
                        ageTo = data.age.second,
                        locId = data.geoId,
                        toGender = data.gender,
                        timeFilter = when (data.userActivityType) {
                            // The when is used as a value, so every UserActivityType case must map
                            // to a number here.
                            SearchFilterData.UserActivityType.All -> 0
                            SearchFilterData.UserActivityType.Online -> 1
                            SearchFilterData.UserActivityType.Recently -> 2
                        },
                        withPhotoFlag = data.withPhoto,
                        sortLocation = data.geoType is SearchFilterData.GeoType.Location,
                        distance = data.distance,
                        lookTarget = data.properties.findPropertyValues(PropertyId.LookTarget),
                        gayLookTarget = data
                            .properties
                            .findPropertyValues(PropertyId.GayLookTarget)
                            .let {
                                // The GayLookTarget and GayHivStatus lists are sent as null when
                                // empty, while the other property lists in this body are sent even
                                // when empty.
                                if (it.isEmpty()) {
                                    null
                                } else {
                                    it
                                }
                            },
                        gayHivStatus = data
                            .properties
                            .findPropertyValues(PropertyId.GayHivStatus)
                            .let {
                                if (it.isEmpty()) {
                                    null
                                } else {
                                    it
                                }
                            },
                        isHotFlag = data.isHot,
                        heightFrom = data.height.first,
                        heightTo = data.height.second,
                        weightFrom = data.weight.first,
                        weightTo = data.weight.second,
                        verifiedFlag = data.isVerified,
                        educationFlag = data.education,
                        childrenFlag = data.noChildren,
                        countryBorn = data.properties.findPropertyValues(PropertyId.CountryBorn),
                        smoking = data.properties.findPropertyValues(PropertyId.Smoking),
                        regime = data.properties.findPropertyValues(PropertyId.Regime),
                        foodType = data.properties.findPropertyValues(PropertyId.FoodType),
                        zodiacSign = data.properties.findPropertyValues(PropertyId.ZodiacSign),
                        car = data.properties.findPropertyValues(PropertyId.Car),
                        livingConditions = data.properties.findPropertyValues(PropertyId.LivingConditions),
                        economicStatus = data.properties.findPropertyValues(PropertyId.Economic),
                        nationality = data.properties.findPropertyValues(PropertyId.Nationality)
                    )
                        .toRequestBody()
                )
            )
        }
    }

    companion object
}
