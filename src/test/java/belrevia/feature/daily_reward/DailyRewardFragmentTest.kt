package belrevia.feature.daily_reward

import android.content.ComponentName
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import belrevia.core.routing.api.domain.GlobalRouting
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.daily_reward.impl.di.dailyRewardModule
import belrevia.feature.daily_reward.impl.presentation.DailyRewardFragment
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import start.TestNetwork
import start.TestProfile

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

    private val net = TestNetwork()
    private val app = net.app
    /**
     * Collects the name of each GlobalRouting method the screen calls, in call order.
     */
    private val routed = mutableListOf<String>()
    /**
     * Starts at 0 coins; the last check expects its coins to follow the server's balance.
     */
    private val profile = TestProfile(MyProfile(coins = 0))

    @After
    fun stop() {
        net.backend.stop()
        stopKoin()
    }

    /**
     * Takes the first "balance" number in the GetMyProfile answer, e.g. "balance":15 gives 15; the
     * !! throws if the answer has none.
     */
    private fun balance() = Regex("\"balance\":(\\d+)").find(net.call("Member", "GetMyProfile"))!!.groupValues[1].toInt()

    /**
     * Polls for up to 10 s; assertExists throws while the text is missing, and runCatching turns
     * that into false.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess }

    @Test
    fun todaysRewardIsTakenOnceThenTheExtraCoins() {
        net.signUp()
        // Taken right after sign-up, so the later checks are relative to whatever balance a new
        // member gets.
        val start = balance()
        // A dynamic proxy stands for every GlobalRouting method: each call records its method name
        // and returns null, so navigation goes nowhere.
        val routing = Proxy.newProxyInstance(GlobalRouting::class.java.classLoader, arrayOf(GlobalRouting::class.java)) { _, method, _ ->
            routed += method.name
            null
        } as GlobalRouting
        // Started before the fragment is added, so the feature's bindings can already be resolved
        // when the screen asks for them.
        startKoin {
            // The second module binds what dailyRewardModule takes from outside: store factory,
            // dispatchers, routing, the Retrofit service, profile and news.
            modules(dailyRewardModule, module {
                single<StoreFactory> { DefaultStoreFactory() }
                single<DispatchersProvider> { net.dispatchers }
                single<GlobalRouting> { routing }
                single { net.module.createDailyRewardApiService(net.retrofit) }
                single<MyProfileDataSource> { profile }
                single<GlobalNewsDataSource> { net.news }
            })
        }
        // Robolectric's package manager must know the activity before ActivityScenario can launch
        // it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, FragmentActivity::class.java))
        ActivityScenario.launch(FragmentActivity::class.java).onActivity {
            // commitNow attaches the fragment synchronously, inside onActivity.
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, DailyRewardFragment()).commitNow()
        }

        waitForText("Hello, Me!")
        compose.onNodeWithText("GET TODAY'S REWARD").performClick()
        waitForText("You got 5 coins")
        compose.onNodeWithText("OK").performClick()
        waitForText("GET 10 EXTRA COINS")
        // Today's reward adds 5 to the server balance.
        assertEquals(start + 5, balance())
        // The day's reward is gone from the server's answer: a second take is refused.
        assertEquals(true, net.call("DailyReward", "GetDailyReward").contains("already taken"))

        // The extra reward adds 10 more: start + 5 + 10 = start + 15.
        compose.onNodeWithText("GET 10 EXTRA COINS").performClick()
        waitForText("You got 10 coins")
        assertEquals(start + 15, balance())
        // the member's profile (my profile's "Coins") takes the server's balance
        compose.waitUntil(10_000) { profile.getMyProfile().coins == start + 15 }
    }
}
