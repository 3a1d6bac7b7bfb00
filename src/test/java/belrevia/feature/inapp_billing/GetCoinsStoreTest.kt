package belrevia.feature.inapp_billing

import belrevia.feature.app_events.impl.data.GlobalNewsDataSourceImpl
import android.os.Looper
import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsAnalytics
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsApiHelper
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsRouter
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStore.Intent
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStoreFactory
import belrevia.feature.inapp_billing.api.domain.coins.GetCoinsStoreProvider
import belrevia.feature.inapp_billing.api.domain.coins.RewardedAdConfig
import belrevia.feature.inapp_billing.api.domain.models.CoinsPaymentData
import belrevia.feature.inapp_billing.api.domain.models.free_coins.FreeCoinsPayway
import belrevia.feature.inapp_billing.impl.data.FreeCoinsRepositoryImpl
import belrevia.feature.inapp_billing.impl.data.InAppBillingRepositoryImpl
import belrevia.feature.inapp_billing.impl.presentation.coins.UIState
import belrevia.feature.inapp_billing.impl.presentation.coins.createUIState
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.billing.PlayBillingStandIn

/** The get-coins store through the app's network stack against the backend and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class GetCoinsStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val news = object : GlobalNewsDataSource {
        override fun sendNews(news: Any) {}
        override fun observeNews() = MutableSharedFlow<Any>()
    }
    private val buildConfig = object : BuildConfigDataSource {
        override fun getHost() = "api.service.example"
        override fun isRelease() = true
    }
    private val interop = object : InteropLegacyApplication {
        override fun getRestRequestsDao() = error("no REST log in release")
        override fun locationDataSource() = error("unused")
    }
    private val network = NetworkModule()
    private val client = network.createOkHttpClient(CoreInterceptor(NetworkHostDataStore(app, buildConfig, news)), interop, news, buildConfig)
    private val api = network.createMemberGetCoinsApiService(network.createMoshiRetrofit(client))
    private var refreshes = 0
    private val paywayUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private val store = run {
        call("Auth", "SignUp", "email" to "me@example.org", "password" to "pw", "name" to "Me", "age" to "30", "gender" to "1")
        GetCoinsStoreFactory(
            storeFactory = DefaultStoreFactory(),
            apiHelper = object : GetCoinsApiHelper {
                override val userData = GetCoinsApiHelper.UserData(1, Gender.Male, false, 10)
                override fun userDataFlow() = emptyFlow<GetCoinsApiHelper.UserData>()
            },
            storeProvider = object : GetCoinsStoreProvider { override fun freeCoinsPaywaysUpdates() = paywayUpdates },
            dispatcherProvider = object : DispatchersProvider {
                override val main = Dispatchers.Main
                override val io = Dispatchers.IO
            },
            repository = InAppBillingRepositoryImpl(PlayBillingStandIn(), api, GlobalNewsDataSourceImpl()),
            freeCoinsRepository = FreeCoinsRepositoryImpl(api),
            router = object : GetCoinsRouter {
                override fun openDailyRewards() {}
                override fun openInviteFriend() {}
                override fun openWheelOfFortune() {}
                override fun openSlotMachine() {}
                override fun openRewardLikeInGame() {}
                override fun openUploadPhoto() {}
                override fun exit() {}
            },
            balanceRefresher = { refreshes++ },
            analytics = object : GetCoinsAnalytics {
                override fun reportWatching(adType: String) {}
                override fun reportClosed(adType: String) {}
            },
            adConfig = RewardedAdConfig("GetCoins"),
            adSource = "get_coins",
        ).create()
    }

    @After
    fun stop() {
        store.dispose()
        backend.stop()
    }

    private fun call(service: String, task: String, vararg fields: Pair<String, String>): String {
        val form = FormBody.Builder().add("service", service).add("task", task)
        fields.forEach { form.add(it.first, it.second) }
        return client.newCall(Request.Builder().url("https://stub/").post(form.build()).build()).execute().use { it.body!!.string() }
    }

    private fun balance() = Regex("\"balance\":(\\d+)").find(call("Member", "GetMyProfile"))!!.groupValues[1].toInt()

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun buyingWithoutGooglePlayAddsNoCoins() {
        val labels = mutableListOf<GetCoinsStore.Label>()
        MainScope().launch { store.labels.collect { labels += it } }
        awaitUntil { (store.state.coinsPaymentData as CoinsPaymentData.Native).coinsPaymentData.size == 3 }
        val packs = store.state.createUIState(app.resources).uiData.paymentMethod as UIState.PaymentMethod.GooglePlay
        assertEquals(listOf("coins_30", "coins_100", "coins_300"), packs.items.map { it.id })

        store.accept(Intent.BuyCoins("coins_100"))
        awaitUntil { labels.isNotEmpty() && !store.state.isLoadBuyCoins }

        assertEquals(listOf(GetCoinsStore.Label.PopupMessage("Google Play is not available on this device")), labels)
        assertEquals(0, refreshes)
        assertEquals(10, balance())
    }

    @Test
    fun widgetRewardIsShownAndItsPaywayLeavesTheList() {
        awaitUntil { store.state.freeCoinsPayways.any { it is FreeCoinsPayway.AddWidget } }
        store.accept(Intent.GetFreeCoins(FreeCoinsPayway.AddWidget(5)))
        assertTrue(store.state.isShowInstallWidget)

        store.accept(Intent.ActivateInstallWidgetReward)
        awaitUntil { balance() == 15 }
        store.accept(Intent.SuccessInstallWidget)
        awaitUntil { store.state.freeCoinsPayways.isNotEmpty() && store.state.freeCoinsPayways.none { it is FreeCoinsPayway.AddWidget } }

        assertEquals(GetCoinsStore.State.RewardedNotifyData("", 5), store.state.rewardedNotifyData)
        assertFalse(store.state.isShowInstallWidget)

        // A rewarded video taken elsewhere: the update reloads the list with one video less.
        val view = Regex("\"rewarded_id\":(\\d+)").find(call("MemberGetCoins", "WatchRewardedVideo"))!!.groupValues[1]
        call("MemberGetCoins", "RewardedNotify", "rewarded_id" to view)
        paywayUpdates.tryEmit(Unit)
        awaitUntil { store.state.freeCoinsPayways.any { it is FreeCoinsPayway.RewardedVideo && it.days == 4 } }
    }
}
