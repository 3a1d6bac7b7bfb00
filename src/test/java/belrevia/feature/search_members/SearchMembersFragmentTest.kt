package belrevia.feature.search_members

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import belrevia.core.app_preferences.api.domain.UserAppPreferences
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.api.ApplicationCoroutineScope
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.search_criteria.impl.di.searchCriteriaModule
import belrevia.feature.search_members.impl.di.searchMembersModule
import belrevia.feature.search_members.impl.presentation.SearchMembersFragment
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.github.terrakok.cicerone.Cicerone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import standin.backend.BackendStandIn

/** The main screen: SearchMembersFragment with the feature's Koin stores against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class SearchMembersFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val opened = mutableListOf<Any?>()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private fun startApp() {
        val news = object : GlobalNewsDataSource {
            val flow = MutableSharedFlow<Any>(extraBufferCapacity = 16)
            override fun sendNews(news: Any) { flow.tryEmit(news) }
            override fun observeNews() = flow
        }
        val buildConfig = object : BuildConfigDataSource {
            override fun getHost() = "api.service.example"
            override fun isRelease() = true
        }
        val interop = object : InteropLegacyApplication {
            override fun getRestRequestsDao() = error("no REST log in release")
            override fun locationDataSource() = error("unused")
        }
        val network = NetworkModule()
        val client = network.createOkHttpClient(CoreInterceptor(NetworkHostDataStore(app, buildConfig, news)), interop, news, buildConfig)
        val signUp = FormBody.Builder().add("service", "Auth").add("task", "SignUp")
            .add("email", "me@example.org").add("password", "pw").add("name", "Me").add("age", "30").add("gender", "1").build()
        client.newCall(Request.Builder().url("https://stub/").post(signUp).build()).execute().close()
        val retrofit = network.createMoshiRetrofit(client)
        val criteria = SearchCriteriaData(25 to 35, 18 to 90, 1, "Berlin", null, null)
        val profile = object : MyProfileDataSource {
            val flow = MutableStateFlow<MyProfile?>(
                MyProfile("sid1", Gender.Male, Units.Metric, MyProfile.ColumnType.ThreeColumn, criteria, true, null, SubscriptionsOption.None)
            )
            override fun getMyProfile() = flow.value!!
            override fun myProfileFlow() = flow
            override fun saveMyProfile(myProfile: MyProfile) { flow.value = myProfile }
            override fun updateMyProfile() = Unit
            override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
            override suspend fun propertiesDictionary() = error("unused")
            override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = saveMyProfile(myProfile)
        }
        val routing = Proxy.newProxyInstance(GlobalRouting::class.java.classLoader, arrayOf(GlobalRouting::class.java)) { _, method, args ->
            opened += if (args == null) method.name else args[0]
            null
        } as GlobalRouting
        startKoin {
            modules(searchMembersModule, searchCriteriaModule, module {
                single<StoreFactory> { DefaultStoreFactory() }
                single<DispatchersProvider> { object : DispatchersProvider { override val main = Dispatchers.Main; override val io = Dispatchers.IO } }
                single<ApplicationCoroutineScope> { object : ApplicationCoroutineScope, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {} }
                single<GlobalNewsDataSource> { news }
                single<MyProfileDataSource> { profile }
                single<GlobalRouting> { routing }
                single<UserAppPreferencesDataSource> { object : UserAppPreferencesDataSource { override fun userAppPreferencesFlow() = flowOf(UserAppPreferences(true)) } }
                single { network.createSearchApiService(retrofit) }
                single { network.createGeoApiService(retrofit) }
                single { network.createMemberProfileApiServiceV2(retrofit) }
                single { Cicerone.create() }
            })
        }
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchMembersFragment()).commitNow()
        }
    }

    @Test
    fun gridShowsTheMembersAndATapOpensTheProfile() {
        startApp()
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText("Anna, 27").assertExists() }.isSuccess }

        compose.onNodeWithText("Anna, 27").performClick()
        compose.waitUntil(5_000) { opened.isNotEmpty() }
        val profile = opened.single() as ProfileInitialData
        assertEquals(1 to "Anna", profile.userId to profile.name)
    }
}
