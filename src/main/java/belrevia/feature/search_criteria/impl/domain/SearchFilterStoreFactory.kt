/*
 * Builds the search filter screen's store. On start, the Init action launches three independent
 * loads: the first saved filter, the advanced-status updates and the region dictionary. Every
 * intent that changes a criterion goes through edit or editAdvanced, which copy the current
 * searchFilterData and dispatch the result as a Filter message. The reducer only swaps one field
 * per message. While searchFilterData is still null, every such edit is dropped, so the first load
 * decides when editing starts.
 */
package belrevia.feature.search_criteria.impl.domain

import belrevia.core.network.api.core.ApiResult
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.api.SearchFilterStore.Intent
import belrevia.feature.search_criteria.api.SearchFilterStore.Label
import belrevia.feature.search_criteria.api.SearchFilterStore.State
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Edits a copy of the search filter; SaveFilter hands it to the data source and leaves the screen.
 * An edit of a paid advanced criterion while the advanced filter is Disabled changes nothing and
 * publishes BuyService.
 */
class SearchFilterStoreFactory(
    private val storeFactory: StoreFactory,
    private val searchFilterDataSource: SearchFilterDataSource,
    private val myProfileDataSource: MyProfileDataSource,
    private val router: Router,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * Init is the only action; SimpleBootstrapper dispatches it once, when the store starts.
     */
    private sealed class Action {
        data object Init : Action()
    }

    /**
     * Each message replaces exactly one field of State in ReducerImpl and leaves the rest as they
     * were.
     */
    private sealed class Msg {
        data class Filter(val data: SearchFilterData) : Msg()
        data class AdvancedStatus(val status: AdvancedFilterStatus) : Msg()
        data class Regions(val regions: List<MyProfile.Property.Item>) : Msg()
    }

    /**
     * The profile is read once here, so gender and units stay fixed for this store's life even if
     * the profile changes later.
     */
    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(mode: State.Mode): SearchFilterStore {
        val myProfile = myProfileDataSource.getMyProfile()
        return object : SearchFilterStore, Store<Intent, State, Label> by storeFactory.create(
            name = "SearchFilterStore",
            initialState = State(
                mode = mode,
                gender = myProfile.gender,
                units = myProfile.units,
                advancedFilterStatus = searchFilterDataSource.getAdvancedFilterStatus(),
            ),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Label>(dispatchersProvider.main) {

                // Applies the change to the current copy and dispatches the result. With no copy
                // yet, nothing happens; for example, a toggle made before Init's first filter
                // arrives is lost.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.edit(change: SearchFilterData.() -> SearchFilterData) {
                    state().searchFilterData?.let { dispatch(Msg.Filter(it.change())) }
                }

                // Paid criteria: edited only while the advanced filter is open.
                fun CoroutineExecutorScope<State, Msg, Action, Label>.editAdvanced(change: SearchFilterData.() -> SearchFilterData) {
                    // Only Disabled blocks the edit; both Activated and ActivatedWithDate let it
                    // through.
                    if (state().advancedFilterStatus is AdvancedFilterStatus.Disabled) {
                        publish(Label.BuyService)
                    } else {
                        edit(change)
                    }
                }

                onAction<Action.Init> {
                    // Takes just the first non-null filter, so later emissions from the data
                    // source never overwrite the copy being edited.
                    launch {
                        val data = searchFilterDataSource.getSearchFilterDataFlow().filterNotNull().first()
                        dispatch(Msg.Filter(data))
                    }
                    launch {
                        // Each emission only acts as a signal; the status is read again through
                        // getAdvancedFilterStatus rather than taken from the emitted value.
                        searchFilterDataSource.additionalServiceStatus().collect {
                            dispatch(Msg.AdvancedStatus(searchFilterDataSource.getAdvancedFilterStatus()))
                        }
                    }
                    launch {
                        // If the dictionary call fails, regions keep their initial value, and
                        // there is no retry.
                        val dictionary = myProfileDataSource.propertiesDictionary()
                        if (dictionary is ApiResult.Success) dispatch(Msg.Regions(dictionary.data.regions))
                    }
                }
                onIntent<Intent.Exit> { router.exit() }
                // If there is no copy yet, the screen exits without saving anything.
                onIntent<Intent.SaveFilter> {
                    state().searchFilterData?.let { searchFilterDataSource.updateFilterData(it) }
                    router.exit()
                }
                onIntent<Intent.SearchByRegion> { edit { copy(geoType = SearchFilterData.GeoType.Region) } }
                onIntent<Intent.SearchNearby> { edit { copy(geoType = SearchFilterData.GeoType.Location) } }
                // Coordinates go straight to the data source; the store's state does not change.
                onIntent<Intent.UpdateLocation> { intent ->
                    searchFilterDataSource.updateCoordinates(intent.location.first, intent.location.second)
                }
                onIntent<Intent.ChangeGeo> { edit { copy(geoId = it.id, geoTitle = it.title, geoTag = it.tag) } }
                onIntent<Intent.SwitchWithPhoto> { edit { copy(withPhoto = it.isChecked) } }
                onIntent<Intent.ChangeDistance> { edit { copy(distance = it.distance) } }
                onIntent<Intent.ChangeAge> { edit { copy(age = it.age) } }
                // Replaces the ids of the property whose id matches. If the filter has no such
                // property, the copy comes back unchanged. Only the properties in BASE_PROPERTIES
                // skip the paid check.
                onIntent<Intent.ChangeSelectableCriteria> { intent ->
                    val change: SearchFilterData.() -> SearchFilterData = {
                        copy(properties = properties.map {
                            if (it.id == intent.propertyId) it.copy(ids = intent.values) else it
                        })
                    }
                    if (intent.propertyId in BASE_PROPERTIES) edit(change) else editAdvanced(change)
                }
                onIntent<Intent.ChangeHeight> { editAdvanced { copy(height = it.height) } }
                onIntent<Intent.ChangeWeight> { editAdvanced { copy(weight = it.weight) } }
                onIntent<Intent.SwitchIsHot> { editAdvanced { copy(isHot = it.isChecked) } }
                onIntent<Intent.SwitchWithEducation> { editAdvanced { copy(education = it.isChecked) } }
                onIntent<Intent.SwitchWithNoChildren> { editAdvanced { copy(noChildren = it.isChecked) } }
                onIntent<Intent.SwitchWithVerify> { editAdvanced { copy(isVerified = it.isChecked) } }
                // Clearing goes through edit rather than editAdvanced, so it works even while the
                // paid filter is Disabled. It resets to the fixed bounds written here.
                onIntent<Intent.ClearHeightFilter> { edit { copy(height = 140 to 219) } }
                onIntent<Intent.ClearWeightFilter> { edit { copy(weight = 30 to 149) } }
                // The state shows whatever getSearchFilterData returns right after resetFilters.
                // If that is null, the old copy stays on screen.
                onIntent<Intent.ClearAdvancedFilter> {
                    searchFilterDataSource.resetFilters()
                    searchFilterDataSource.getSearchFilterData()?.let { dispatch(Msg.Filter(it)) }
                }
            },
            reducer = ReducerImpl,
        ) {}
    }

    /**
     * Pure field replacement, with no validation; checks such as the paid gate are made before
     * dispatch.
     */
    private object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.Filter -> copy(searchFilterData = msg.data)
            is Msg.AdvancedStatus -> copy(advancedFilterStatus = msg.status)
            is Msg.Regions -> copy(regions = msg.regions)
        }
    }

    /**
     * Membership in this list decides whether ChangeSelectableCriteria is free or goes through
     * editAdvanced.
     */
    private companion object {
        /** Criteria of the free part of the filter; every other property is a paid one. */
        val BASE_PROPERTIES = listOf(PropertyId.LookTarget, PropertyId.GayLookTarget, PropertyId.GayHivStatus)
    }
}
