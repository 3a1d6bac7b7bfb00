/*
 * Exercises the search feature's stores and data sources directly, with no UI, against the same
 * TestNetwork server. Robolectric's main looper is driven by hand through awaitUntil. The grid
 * store loads members and reloads when the activity filter changes. The filter store refuses a
 * locked criterion and emits a BuyService label. A criteria save the server refuses is rolled back
 * in the profile. Finally, the billing-backed additional service store is checked through a full
 * Koin graph: with or without payment, the advanced filter stays locked until the server enables
 * it.
 */
package belrevia.feature.search_members

import android.os.Looper
import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.inapp_billing.impl.di.inAppBillingModule
import belrevia.feature.my_profile_impl.di.myProfileModule
import belrevia.feature.search_criteria.api.SearchFilterDataSource
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.api.additional_search_service.AdditionalSearchServiceStore
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.impl.di.searchCriteriaModule
import belrevia.feature.search_criteria.impl.data.search_criteria.SearchCriteriaDataSourceImpl
import belrevia.feature.search_criteria.impl.data.search_filter.SearchFilterDataSourceImpl
import belrevia.feature.search_criteria.impl.domain.SearchFilterStoreFactory
import belrevia.feature.search_members.api.domain.SearchMembersStore
import belrevia.feature.search_members.impl.domain.SearchMembersStoreFactory
import belrevia.feature.search_members.impl.presentation.ItemUIData
import belrevia.feature.search_members.impl.presentation.SearchMembersView
import belrevia.feature.search_members.impl.presentation.toModel
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Cicerone
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import standin.billing.PlayBillingStandIn
import start.TestNetwork
import start.TestProfile

/** The search jobs through the app's network stack against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SearchMembersTest {
    private val net = TestNetwork()
    private val network = net.module
    private val retrofit = net.retrofit
    private val criteria = SearchCriteriaData(25 to 35, 18 to 90, 1, "Berlin", null, null)
    private val profile = TestProfile(MyProfile("sid1", Gender.Male, Units.Metric, MyProfile.ColumnType.TwoColumn, criteria, true, null, SubscriptionsOption.None))
    /**
     * Lazy, so the data source is first built when a test uses it, after that test has called
     * net.signUp(); tests that never touch it never build it.
     */
    private val filterDataSource by lazy {
        SearchFilterDataSourceImpl(
            profile, object : UserAppPreferencesDataSource { override fun userAppPreferencesFlow() = flowOf(UserAppPreferences(true)) },
            network.createSearchApiService(retrofit), network.createGeoApiService(retrofit), net.news, net.appScope, net.dispatchers,
        )
    }

    /**
     * Only the last test starts Koin; stopping it here after every test clears the global Koin
     * before the next test.
     */
    @After
    fun stop() {
        net.backend.stop()
        stopKoin()
    }

    /**
     * Polls every 10 ms for up to 5 seconds. Each round idles the main looper so work that stores
     * post to the main thread runs. The condition is checked once more at the end, and the test
     * fails if it is still false.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun gridShowsMatchingMembersAndFollowsTheFilter() {
        net.signUp()
        // create() starts the store, and its first load of members begins without any intent.
        val store = SearchMembersStoreFactory(DefaultStoreFactory(), network.createSearchApiService(retrofit), filterDataSource, net.dispatchers).create()

        awaitUntil { store.state.members.isNotEmpty() }
        // Maps the state to the view model the screen renders. The cast fails if the content is
        // anything other than the member grid.
        val grid = store.state.toModel(net.app.resources).contentType as SearchMembersView.Model.ContentType.Members
        assertEquals(listOf("Anna, 27"), grid.items.map { (it as ItemUIData.Member).title })

        // Online only: the filter is saved, and the grid loads again from page 1.
        store.accept(SearchMembersStore.Intent.SelectActivity(2))
        // Waits for both the new filter and the end of loading, so the member list read next
        // belongs to the reloaded page.
        awaitUntil { store.state.searchFilterData?.userActivityType == belrevia.feature.search_criteria.api.models.SearchFilterData.UserActivityType.Online && !store.state.isLoading }
        assertEquals(listOf(1), store.state.members.map { it.userId })
        store.dispose()
    }

    @Test
    fun lockedAdvancedCriterionStaysLockedForUnpaidMember() {
        net.signUp()
        // The router comes from a fresh Cicerone that no navigator is attached to.
        val store = SearchFilterStoreFactory(DefaultStoreFactory(), filterDataSource, profile, Cicerone.create().router, net.dispatchers)
            .create(SearchFilterStore.State.Mode.Search)
        val labels = mutableListOf<SearchFilterStore.Label>()
        // Collects on the main dispatcher, so labels arrive only while awaitUntil idles the
        // looper.
        MainScope().launch { store.labels.collect { labels += it } }
        awaitUntil { store.state.searchFilterData != null }

        // Height is a locked criterion for this member: the change is expected to yield a
        // BuyService label and leave the height unchanged.
        store.accept(SearchFilterStore.Intent.ChangeHeight(160 to 180))
        store.accept(SearchFilterStore.Intent.ChangeAge(20 to 40))
        // The age change emits no label, so the list must end up holding exactly the one label
        // from the height change.
        awaitUntil { labels.isNotEmpty() }

        assertEquals(listOf(SearchFilterStore.Label.BuyService), labels)
        // Still 140 to 219 rather than the requested 160 to 180, because the locked change was not
        // applied.
        assertEquals(140 to 219, store.state.searchFilterData?.height)
        assertEquals(20 to 40, store.state.searchFilterData?.age)
        store.dispose()
    }

    @Test
    fun refusedCriteriaSaveRestoresTheOldCriteria() {
        net.signUp()
        // Writes through the profile, so every save is recorded in profile.saved.
        val dataSource = SearchCriteriaDataSourceImpl(profile, network.createMemberProfileApiServiceV2(retrofit), net.dispatchers, net.appScope)

        // The server refuses an age range below 18: the new criteria are kept, then the old ones put back.
        val refused = criteria.copy(ageRange = 16 to 20)
        dataSource.setSearchCriteriaData(refused)

        // Two saves are expected: the refused criteria first, then the old criteria written back
        // after the server's refusal.
        awaitUntil { profile.saved.size == 2 }
        assertEquals(listOf(refused, criteria), profile.saved.map { it.searchCriteriaData })
    }

    @Test
    fun buyServiceDialogLeavesTheAdvancedCriteriaLockedUntilTheServerOpensThem() {
        net.signUp()
        // The same module set as the screen test, so the purchase runs through the app's real
        // profile, billing and search criteria wiring.
        val koin = startKoin {
            modules(myProfileModule, inAppBillingModule, searchCriteriaModule, module {
                single<StoreFactory> { DefaultStoreFactory() }
                single<DispatchersProvider> { net.dispatchers }
                single<ApplicationCoroutineScope> { net.appScope }
                single<GlobalNewsDataSource> { net.news }
                single<UserAppPreferencesDataSource> { object : UserAppPreferencesDataSource { override fun userAppPreferencesFlow() = flowOf(UserAppPreferences(true)) } }
                single { network.createSearchApiService(retrofit) }
                single { network.createGeoApiService(retrofit) }
                single { network.createMemberApiService(retrofit) }
                single { network.createMemberProfileApiServiceV2(retrofit) }
                single { network.createMemberSpendCoinsApiService(retrofit) }
                single { Cicerone.create() }
            })
        }.koin
        val myProfile = koin.get<MyProfileDataSource>()
        // getMyProfile throws until the profile module has loaded one; the store's price and
        // button depend on that profile.
        awaitUntil { runCatching { myProfile.getMyProfile() }.isSuccess }
        val store = koin.get<AdditionalSearchServiceStore>()
        val labels = mutableListOf<AdditionalSearchServiceStore.Label>()
        MainScope().launch { store.labels.collect { labels += it } }
        // The button turns active once the store has its price, which must be 15.
        awaitUntil { store.state.isButtonActive }
        assertEquals(15, store.state.price)

        // The billing answers unpaid: the purchase fails and the criteria stay locked.
        store.accept(AdditionalSearchServiceStore.Intent.BuyAbonement)
        awaitUntil { labels.isNotEmpty() }
        // A failed purchase ends in ServicePurchaseFailed, and the filter status read right after
        // stays Disabled.
        assertEquals(AdditionalSearchServiceStore.Label.ServicePurchaseFailed(""), labels.last())
        val filter = koin.get<SearchFilterDataSource>()
        assertEquals(AdvancedFilterStatus.Disabled, filter.getAdvancedFilterStatus())

        // Paid, the profile is fetched again; the server has not opened the filter, so it stays locked.
        PlayBillingStandIn.setNextPurchase("test-token")
        store.accept(AdditionalSearchServiceStore.Intent.BuyAbonement)
        awaitUntil { labels.size == 2 }
        // The purchase succeeded, yet the status flow's first value is still Disabled, because
        // only the server can enable the filter.
        assertEquals(AdditionalSearchServiceStore.Label.ServicePurchased(null), labels.last())
        // runBlocking reads just the first value from the flow on the test thread.
        assertEquals(AdvancedFilterStatus.Disabled, runBlocking { filter.additionalServiceStatus().first() })
        store.dispose()
    }
}
