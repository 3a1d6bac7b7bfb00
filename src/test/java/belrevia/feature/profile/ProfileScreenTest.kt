package belrevia.feature.profile

import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.like_or_not.LikeOrNotApiService
import belrevia.core.network.api.polls.PollsApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.profile.api.domain.models.SubscriptionsOption
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.di.general.ComponentDependenciesProvider
import belrevia.core.utils.di.general.HasComponentDependencies
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.core.utils.presentation.common.profile.ProfileInitialData
import belrevia.feature.profile.impl.presentation.profile.ProfileFragment
import belrevia.feature.profile.impl.presentation.profile.di.ProfileComponentHolder
import belrevia.feature.profile.impl.presentation.profile.di.ProfileDependencies
import belrevia.feature.profile.impl.presentation.similar_users.di.SimilarUsersDependencies
import com.bratevan.module_injector.BaseDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import java.lang.reflect.Proxy

/** The host's part: the dependencies the Application registers for the features. */
class ProfileTestApp : Application(), HasComponentDependencies {
    lateinit var dependencies: List<BaseDependencies>
    override val componentDependenciesProvider = object : ComponentDependenciesProvider {
        override fun getDependencies(type: Class<out BaseDependencies>) = dependencies.first { type.isInstance(it) }
    }
}

/** Another member's profile as its fragment shows it, from the DI graph to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProfileTestApp::class, qualifiers = "w400dp-h1400dp")
class ProfileScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication() as ProfileTestApp
    private val backend = BackendStandIn().apply { start(app) }
    private val routed = mutableListOf<String>()

    @After
    fun stop() {
        ProfileComponentHolder.releaseComponent()
        backend.stop()
    }

    private fun register() {
        val news = object : GlobalNewsDataSource {
            override fun sendNews(news: Any) = Unit
            override fun observeNews() = emptyFlow<Any>()
        }
        val buildConfig = object : BuildConfigDataSource {
            override fun getHost() = "api.service.example"
            override fun isRelease() = true
        }
        val interop = object : InteropLegacyApplication {
            override fun getRestRequestsDao() = error("no REST log in release")
            override fun locationDataSource() = error("unused")
        }
        val client = NetworkModule().createOkHttpClient(CoreInterceptor(NetworkHostDataStore(app, buildConfig, news)), interop, news, buildConfig)
        val signIn = FormBody.Builder().add("service", "Auth").add("task", "SignIn")
            .add("email", "anna@example.org").add("password", "secret1").build()
        client.newCall(Request.Builder().url("https://stub/").post(signIn).build()).execute().close()
        val retrofit = NetworkModule().createMoshiRetrofit(client)
        val routing = Proxy.newProxyInstance(GlobalRouting::class.java.classLoader, arrayOf(GlobalRouting::class.java)) { _, method, _ ->
            routed += method.name
            null
        } as GlobalRouting
        val dispatchers = object : DispatchersProvider { override val main = Dispatchers.Main; override val io = Dispatchers.IO }
        val myProfile = MyProfile(null, Gender.Female, Units.Metric, MyProfile.ColumnType.TwoColumn, null, true, null, SubscriptionsOption.None)
        app.dependencies = listOf(
            object : ProfileDependencies {
                override fun myProfileDataSource() = object : MyProfileDataSource {
                    override fun getMyProfile() = myProfile
                    override fun myProfileFlow() = error("unused")
                    override fun saveMyProfile(myProfile: MyProfile) = Unit
                    override fun updateMyProfile() = Unit
                    override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
                    override suspend fun propertiesDictionary() = error("unused")
                    override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = Unit
                }
                override fun resources() = app.resources
                override fun userApiService() = NetworkModule().createUserApiService(retrofit)
                override fun likeOrNotApiService() = retrofit.create(LikeOrNotApiService::class.java)
                override fun pollsApiService() = retrofit.create(PollsApiService::class.java)
                override fun globalNewsDataSource() = news
                override fun globalRouting() = routing
                override fun dispatchersProvider() = dispatchers
            },
            object : SimilarUsersDependencies {
                override fun similarMembersApiService() = NetworkModule().createSimilarMembersApiService(retrofit)
                override fun globalRouting() = routing
                override fun dispatchersProvider() = dispatchers
            },
        )
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        runCatching { compose.onNodeWithText(text, substring = true, ignoreCase = true).assertExists() }.isSuccess
    }

    @Test
    fun showsTheMemberAndBlocksAfterConfirmation() {
        register()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            val opened = ProfileInitialData(userId = 2, name = "Boris", age = 31, isMale = true, smallAvatarUrl = null, avatarUrl = null)
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, ProfileFragment.newInstance(opened)).commitNow()
        }
        waitForText("Write message") // shown once the profile has loaded
        compose.onNodeWithText("Write message", ignoreCase = true).performClick()
        compose.waitForIdle()
        assertEquals(listOf("openChat"), routed)

        compose.onAllNodes(hasClickAction())[1].performClick() // the toolbar's menu button
        compose.onNodeWithText("Copy member id").performClick()
        compose.waitForIdle()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("2", clipboard.primaryClip?.getItemAt(0)?.text)

        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.onNodeWithText("Block").performClick()
        waitForText("Block Boris?")
        compose.onNodeWithText("OK", ignoreCase = true).performClick()
        waitForText("You blocked Boris")
    }
}
