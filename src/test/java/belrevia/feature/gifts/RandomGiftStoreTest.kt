package belrevia.feature.gifts

import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.InteropLegacyApplication
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore.Intent
import belrevia.feature.gifts.impl.di.GiftsFeatureComponent
import belrevia.feature.gifts.impl.di.GiftsFeatureDependencies
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** The send-gift store from the gifts component through the real data source to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RandomGiftStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val newsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 8)
    private val news = object : GlobalNewsDataSource {
        override fun sendNews(news: Any) { newsFlow.tryEmit(news) }
        override fun observeNews() = newsFlow
    }
    private val buildConfig = object : BuildConfigDataSource {
        override fun getHost() = "api.service.example"
        override fun isRelease() = true
    }
    private val interop = object : InteropLegacyApplication {
        override fun getRestRequestsDao() = error("no REST log in release")
        override fun locationDataSource() = error("unused")
    }
    private val client = NetworkModule().createOkHttpClient(
        CoreInterceptor(NetworkHostDataStore(app, buildConfig, news)), interop, news, buildConfig,
    )
    private val main = newSingleThreadContext("main").also { isAssertOnMainThreadEnabled = false }
    private val profile = MutableStateFlow<MyProfile?>(MyProfile(memberId = 3, coins = 10))
    private var giftsOpened = 0

    private val store: RandomGiftStore = GiftsFeatureComponent.create(object : GiftsFeatureDependencies {
        override fun giftsApiService() = NetworkModule().createMoshiRetrofit(client).create(GiftsApiService::class.java)
        override fun imagesCacheRepository() = object : ImagesCacheRepository { override suspend fun cacheImage(url: String) = Unit }
        override fun dispatchersProvider() = object : DispatchersProvider { override val main = this@RandomGiftStoreTest.main; override val io = Dispatchers.IO }
        override fun myProfileDataSource() = object : MyProfileDataSource {
            override fun getMyProfile() = profile.value!!
            override fun myProfileFlow() = profile
            override fun saveMyProfile(myProfile: MyProfile) { profile.value = myProfile }
            override fun updateMyProfile() = Unit
            override fun saveProperty(propertyId: belrevia.core.profile.api.domain.models.PropertyId, values: List<String>) = error("unused")
            override suspend fun propertiesDictionary() = error("unused")
            override fun setMyProfile(myProfile: MyProfile, source: MyProfile.Source) = Unit
        }
        override fun globalNewsDataSource() = news
        override fun applicationCoroutineScope() = object : ApplicationCoroutineScope, CoroutineScope by CoroutineScope(SupervisorJob()) {}
        override fun giftRouter() = object : GiftRouter { override fun openGifts() { giftsOpened++ } }
    }).let { runBlocking(main) { it.randomGiftStore() } }

    @After
    fun stop() {
        runBlocking(main) { store.dispose() }
        backend.stop()
        main.close()
        isAssertOnMainThreadEnabled = true
    }

    private fun accept(intent: Intent) = runBlocking(main) { store.accept(intent) }

    private fun await(what: String, check: (RandomGiftStore.State) -> Boolean): RandomGiftStore.State {
        repeat(200) {
            val state = runBlocking(main) { store.state }
            if (check(state)) return state
            Thread.sleep(25)
        }
        error("timed out waiting for $what: ${runBlocking(main) { store.state }}")
    }

    @Test
    fun giftTooDearOpensGiftsAndAPrivateGiftSpendsItsCoinsOnTheServer() {
        // A new member starts with 10 coins.
        val form = FormBody.Builder().add("service", "Auth").add("task", "SignUp")
            .add("email", "new@example.org").add("password", "secret3").build()
        client.newCall(Request.Builder().url("https://stub/").post(form).build()).execute().close()
        await("prices and wallet") { it.giftsDataStatus is RandomGiftStore.State.GiftsDataStatus.Success && it.inWallet == 10 }
        accept(Intent.Show)
        // Gift 2 costs 20 coins: confirming shows it as too dear, and sending opens the gifts screen.
        accept(Intent.ChangeGift("2"))
        assertEquals(false, (await("confirm") { it.step is RandomGiftStore.State.Step.Confirm }.step as RandomGiftStore.State.Step.Confirm).isEnoughCoins)
        accept(Intent.SendGift(2))
        assertEquals(1, giftsOpened)
        // Gift 1 sent privately costs 5 + 2 of the 10 coins; the server's new balance reaches the wallet.
        accept(Intent.Back)
        accept(Intent.SetPrivate(true))
        accept(Intent.ChangeGift("1"))
        accept(Intent.SendGift(2))
        val sent = await("sent") { it.step == RandomGiftStore.State.Step.Hidden && it.inWallet == 3 }
        assertEquals(false, sent.isPrivate)
        assertEquals(3, profile.value!!.coins)
    }
}
