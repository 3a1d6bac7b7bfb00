package belrevia.feature.daily_reward

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.daily_reward.impl.di.dailyRewardModule
import belrevia.feature.daily_reward.impl.presentation.DailyRewardFragment
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.FormBody
import okhttp3.OkHttpClient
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

/**
 * The daily reward screen with its Koin store against the backend stand-in. Koin's Compose keeps
 * the first Koin it is asked for in its class loader: the extra instrumented package gives this
 * test a sandbox of its own, so the Koin it stops is not the one the other fragment tests get.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp", instrumentedPackages = ["belrevia.feature.daily_reward"])
class DailyRewardFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val routed = mutableListOf<String>()
    private lateinit var client: OkHttpClient

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private fun call(service: String, task: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().add("service", service).add("task", task)
        fields.forEach { form.add(it.first, it.second) }
        return client.newCall(Request.Builder().url("https://stub/").post(form.build()).build()).execute().use { it.body!!.string() }
    }

    private fun balance() = Regex("\"balance\":(\\d+)").find(call("Member", "GetMyProfile"))!!.groupValues[1].toInt()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }

    @Test
    fun todaysRewardIsTakenOnceThenTheExtraCoins() {
        val news = object : GlobalNewsDataSource {
            override fun sendNews(news: Any) {}
            override fun observeNews() = MutableSharedFlow<Any>()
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
        client = network.createOkHttpClient(CoreInterceptor(NetworkHostDataStore(app, buildConfig, news)), interop, news, buildConfig)
        call("Auth", "SignUp", "email" to "me@example.org", "password" to "pw", "name" to "Me", "age" to "30", "gender" to "1")
        val start = balance()
        val routing = Proxy.newProxyInstance(GlobalRouting::class.java.classLoader, arrayOf(GlobalRouting::class.java)) { _, method, _ ->
            routed += method.name
            null
        } as GlobalRouting
        startKoin {
            modules(dailyRewardModule, module {
                single<StoreFactory> { DefaultStoreFactory() }
                single<DispatchersProvider> { object : DispatchersProvider { override val main = Dispatchers.Main; override val io = Dispatchers.IO } }
                single<GlobalRouting> { routing }
                single { network.createDailyRewardApiService(network.createMoshiRetrofit(client)) }
            })
        }
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, DailyRewardFragment()).commitNow()
        }

        waitForText("Hello, Me!")
        compose.onNodeWithText("GET TODAY'S REWARD").performClick()
        waitForText("You got 5 coins")
        compose.onNodeWithText("OK").performClick()
        waitForText("GET 10 EXTRA COINS")
        assertEquals(start + 5, balance())
        // The day's reward is gone from the server's answer: a second take is refused.
        assertEquals(true, call("DailyReward", "GetDailyReward").contains("already taken"))

        compose.onNodeWithText("GET 10 EXTRA COINS").performClick()
        waitForText("You got 10 coins")
        assertEquals(start + 15, balance())
    }
}
