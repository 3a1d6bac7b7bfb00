/*
 * Checks which labels the app-level store emits for the start intent and for the widget intent,
 * depending on whether the user is authorized and whether this is the first launch. Each call to
 * labelsOf builds a new store from fakes and an unconfined test dispatcher. It collects the labels
 * emitted while the given intents are sent in order, then stops collecting. The first-launch flag
 * is shared between calls within one test, so an earlier call can change what a later one sees.
 */
package com.bratevan.net

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.bratevan.net.api.domain.AppStore
import com.bratevan.net.api.domain.AppStore.Destination
import com.bratevan.net.api.domain.AppStore.Label
import com.bratevan.net.impl.domain.AppStoreFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * Opts in because the test dispatcher and the setMain and resetMain APIs are marked experimental.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AppStoreTest {
    /**
     * Unconfined, so launched coroutines and store work run at once on the calling thread, and
     * labels are emitted before accept returns.
     */
    private val dispatcher = UnconfinedTestDispatcher()
    /**
     * Starts as true for each test, because JUnit creates a new test instance per test method.
     * setFirstLaunch writes it, and every store in the same test reads it.
     */
    private var firstLaunch = true

    /**
     * Redirects Dispatchers.Main to the test dispatcher, so code that uses Main runs on it.
     * tearDown restores it after each test.
     */
    @Before fun setUp() = Dispatchers.setMain(dispatcher)
    @After fun tearDown() = Dispatchers.resetMain()

    private fun labelsOf(isAuthorized: Boolean, vararg intents: AppStore.Intent): List<Label> = mutableListOf<Label>().also { labels ->
        val store = AppStoreFactory(
            DefaultStoreFactory(),
            object : DispatchersProvider { override val main = dispatcher; override val io = dispatcher },
            object : UserAppPreferencesDataSource {
                override fun userAppPreferencesFlow() = flowOf(UserAppPreferences(isAuthorized))
            },
            object : PersistentAppPreferencesDataSource {
                override fun isProductionMode() = false
                override fun isFirstLaunch() = firstLaunch
                override fun setFirstLaunch(isFirstLaunch: Boolean) { firstLaunch = isFirstLaunch }
            },
            object : NewEventsCounterDataStore { override fun newMessagesCountFlow() = flowOf(0) },
            object : MyProfileDataSource {
                override fun getMyProfile() = MyProfile()
                override fun myProfileFlow() = flowOf(MyProfile())
                override fun saveMyProfile(myProfile: MyProfile) = Unit
                override fun updateMyProfile() = Unit
                // These two members are never expected to run; calling either one throws.
                override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
                override suspend fun propertiesDictionary() = error("unused")
                override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = Unit
            },
            object : PopupStarter {
                override fun showConfirmPhoneNumber() = Unit
                override fun showPopupFromOnBoarding() = Unit
                override fun showPopupFromProfile(actionIfNoAvailable: () -> Unit) = Unit
                override fun showConfirmEmail() = Unit
                override fun showPopupFromMarketing(actionIfNoAvailable: () -> Unit) = Unit
            },
        ).create()
        runTest(dispatcher) {
            // The collector starts before any intent is sent, so no label emitted by an intent is
            // missed.
            val job = launch { store.labels.collect { labels += it } }
            intents.forEach(store::accept)
            // Cancelling the collection lets runTest finish; otherwise it would wait on a
            // collector that never ends.
            job.cancel()
        }
    }

    @Test
    fun initOpensAuthWithoutSessionAndReportsFirstLaunchOnce() {
        // The first call consumes the first launch, so the second, authorized call expects no
        // FirstLaunch label, only navigation to search.
        assertEquals(listOf(Label.FirstLaunch, Label.NavigationRoot), labelsOf(false, AppStore.Intent.Init(null, null, null)))
        assertEquals(listOf(Label.Navigate(Destination.SearchMembers)), labelsOf(true, AppStore.Intent.Init(null, null, null)))
    }

    @Test
    fun widgetUserOpensProfileOverSearchOnlyWhenSignedIn() {
        // The expected navigation for a widget user: search first, then profile 7 on top of it.
        val chain = Label.NavigateChain(listOf(Destination.SearchMembers, Destination.Profile(7)))
        // Cleared so no FirstLaunch label appears in front of the navigation labels.
        firstLaunch = false
        // When the profile id arrives with Init itself, the chain replaces the plain navigation to
        // search.
        assertEquals(listOf(chain), labelsOf(true, AppStore.Intent.Init(null, null, 7)))
        assertEquals(listOf(Label.Navigate(Destination.SearchMembers), chain),
            labelsOf(true, AppStore.Intent.Init(null, null, null), AppStore.Intent.WidgetHandle(7)))
        // Without a session, each intent leads back to the navigation root, and the widget's
        // profile is never opened.
        assertEquals(listOf(Label.NavigationRoot, Label.NavigationRoot),
            labelsOf(false, AppStore.Intent.Init(null, null, null), AppStore.Intent.WidgetHandle(7)))
    }
}
