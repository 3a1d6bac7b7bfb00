/*
 * Drives the real search filter screen in Compose under Robolectric, backed by the search
 * criteria, profile and billing Koin modules whose API services all come from one TestNetwork's
 * Retrofit. The test signs up, starts Koin, waits until the profile loads, then hosts
 * SearchCriteriaScreen in a plain ComponentActivity. It buys the locked advanced criteria twice:
 * the first attempt is refused for lack of coins, and the second succeeds after the daily reward
 * is claimed. The Koin context started in the test must be the one the composition uses, and the
 * @After hook stops both the backend and Koin so the next test can start its own.
 */
package belrevia.feature.search_members

import android.app.Application
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.CompositionLocalProvider
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.impl.StoreOwner
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.inapp_billing.impl.di.inAppBillingModule
import belrevia.feature.location.api.domain.LocationDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_impl.di.myProfileModule
import belrevia.feature.search_criteria.api.SearchFilterStore
import belrevia.feature.search_criteria.impl.di.searchCriteriaModule
import belrevia.feature.search_criteria.impl.presentation.search_filter.SearchCriteriaScreen
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.github.terrakok.cicerone.Cicerone
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.TestNetwork

/** An Application that, like the app's, hands out a location data source; this device has no location service. */
class SearchFilterTestApp : Application(), InteropLegacyApplication {
    /**
     * Calling this throws IllegalStateException, so the screen under test must never ask for the
     * REST request DAO.
     */
    override fun getRestRequestsDao() = error("no REST log in release")
    override fun locationDataSource(): Any = object : LocationDataSource {
        // Always answers through onGpsDisabled and never calls onSuccess or onFailed, so the
        // screen runs as if location were switched off.
        override fun loadLocation(onSuccess: (Double, Double) -> Unit, onGpsDisabled: () -> Unit, onFailed: (String) -> Unit) = onGpsDisabled()
        // Calls neither callback, so a check of location settings never moves on to either branch.
        override fun checkLocationEnabled(onDisabled: (IntentSenderRequest) -> Unit, onEnabled: () -> Unit) = Unit
    }
}

/** The search filter screen with the search criteria feature's Koin stores against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchFilterTestApp::class, qualifiers = "w400dp-h1400dp")
class SearchFilterScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val net = TestNetwork(RuntimeEnvironment.getApplication() as InteropLegacyApplication)
    private val app = net.app

    /**
     * Runs after each test: the backend is stopped and the global Koin is cleared, because
     * startKoin fails if a Koin application is still running.
     */
    @After
    fun stop() {
        net.backend.stop()
        stopKoin()
    }

    @Test
    fun lockedAdvancedCriteriaOpenWithTheServiceBoughtForCoins() {
        // Signs up before Koin starts, so the profile module's first load finds a session.
        net.signUp()
        val network = net.module
        val retrofit = net.retrofit
        // The feature modules are the app's own. The inline module supplies everything they need
        // from outside: coroutine plumbing, news, preferences with the user authorized, and API
        // services built on the same Retrofit.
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
        // getMyProfile throws until a profile has been loaded, so the wait polls it inside
        // runCatching for up to 5 seconds.
        val myProfile = koin.get<MyProfileDataSource>()
        compose.waitUntil(5_000) { runCatching { myProfile.getMyProfile() }.isSuccess }

        // Robolectric resolves an activity only if it is registered with the shadow package
        // manager; without this, ActivityScenario.launch cannot find ComponentActivity.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                // This test's Koin, not the one Koin's Compose kept from an earlier test in this JVM.
                KoinContext(context = koin) {
                    // Gives the screen a fresh StoreOwner for this composition.
                    CompositionLocalProvider(LocalStoreOwner provides StoreOwner()) {
                        SearchCriteriaScreen(SearchFilterStore.State.Mode.Search)
                    }
                }
            }
        }
        // assertExists throws while the node is absent, so it is wrapped in runCatching. waitUntil
        // then retries for up to 10 seconds and fails the test on timeout.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Open the advanced criteria", ignoreCase = true).assertExists() }.isSuccess }
        compose.onNodeWithText("Open the advanced criteria", ignoreCase = true).performClick()
        // The buy button's label carries the price, and the later steps expect a price of 15
        // coins.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("for 15 coins", substring = true, ignoreCase = true).assertExists() }.isSuccess }

        // 10 coins: the server refuses; with the day's reward (5) the price is taken and the criteria open.
        compose.onNodeWithText("for 15 coins", substring = true, ignoreCase = true).performClick()
        // The refusal comes back as a dialog; tapping OK closes it so the buy button can be tapped
        // again.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Not enough coins").assertExists() }.isSuccess }
        compose.onNodeWithText("OK").performClick()
        // Claims the daily reward through the server, bringing the balance from 10 to 15, which is
        // exactly the price.
        net.call("DailyReward", "GetDailyReward")
        compose.onNodeWithText("for 15 coins", substring = true, ignoreCase = true).performClick()
        // "Active until" shows only once the purchased service has opened the advanced criteria.
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Active until", substring = true).assertExists() }.isSuccess }
        // 10 + 5 − 15 = 0: the price has been taken from the profile's coins.
        assertEquals(0, myProfile.getMyProfile().coins)
    }
}
