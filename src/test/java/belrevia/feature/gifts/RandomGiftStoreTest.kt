package belrevia.feature.gifts

import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.coroutine.ApplicationCoroutineScope
import belrevia.core.utils.domain.ImagesCacheRepository
import belrevia.feature.gifts.api.domain.GiftRouter
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore
import belrevia.feature.gifts.api.domain.random_gift_store.RandomGiftStore.Intent
import belrevia.feature.gifts.impl.di.GiftsFeatureComponent
import belrevia.feature.gifts.impl.di.GiftsFeatureDependencies
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.utils.isAssertOnMainThreadEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestNetwork
import start.TestProfile

/** The send-gift store from the gifts component through the real data source to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RandomGiftStoreTest {
    private val net = TestNetwork()
    /**
     * The assert is switched off as soon as this thread exists; teardown switches it back on after
     * closing the thread.
     */
    private val main = newSingleThreadContext("main").also { isAssertOnMainThreadEnabled = false }
    /**
     * Member 3 with 10 coins, matching what a new sign-up has on the server.
     */
    private val profile = TestProfile(MyProfile(memberId = 3, coins = 10))
    /**
     * Counts openGifts calls from the store's router.
     */
    private var giftsOpened = 0

    /**
     * The store is obtained on the main thread, like every other store call in this class.
     */
    private val store: RandomGiftStore = GiftsFeatureComponent.create(object : GiftsFeatureDependencies {
        override fun giftsApiService() = net.retrofit.create(GiftsApiService::class.java)
        // Image caching does nothing here.
        override fun imagesCacheRepository() = object : ImagesCacheRepository { override suspend fun cacheImage(url: String) = Unit }
        override fun dispatchersProvider() = object : DispatchersProvider { override val main = this@RandomGiftStoreTest.main; override val io = Dispatchers.IO }
        override fun myProfileDataSource() = profile
        override fun globalNewsDataSource() = net.news
        override fun applicationCoroutineScope() = object : ApplicationCoroutineScope, CoroutineScope by CoroutineScope(SupervisorJob()) {}
        override fun giftRouter() = object : GiftRouter { override fun openGifts() { giftsOpened++ } }
    }).let { runBlocking(main) { it.randomGiftStore() } }

    @After
    fun stop() {
        // Disposed on the store's own thread before that thread is closed below.
        runBlocking(main) { store.dispose() }
        net.backend.stop()
        main.close()
        isAssertOnMainThreadEnabled = true
    }

    /**
     * Blocks until the store has taken the intent on its thread.
     */
    private fun accept(intent: Intent) = runBlocking(main) { store.accept(intent) }

    /**
     * Reads state on the store's thread up to 200 times, 25 ms apart (about 5 s), returning the
     * first state that passes; otherwise fails with the last state in the message.
     */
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
        net.call("Auth", "SignUp", "email" to "new@example.org", "password" to "secret3")
        // The wallet must show the new member's 10 coins and the gift prices must be loaded before
        // any intent is sent.
        await("prices and wallet") { it.giftsDataStatus is RandomGiftStore.State.GiftsDataStatus.Success && it.inWallet == 10 }
        accept(Intent.Show)
        // Gift 2 costs 20 coins: confirming shows it as too dear, and sending opens the gifts screen.
        accept(Intent.ChangeGift("2"))
        assertEquals(false, (await("confirm") { it.step is RandomGiftStore.State.Step.Confirm }.step as RandomGiftStore.State.Step.Confirm).isEnoughCoins)
        // With too few coins the send routes to the gifts screen: giftsOpened goes from 0 to 1.
        accept(Intent.SendGift(2))
        assertEquals(1, giftsOpened)
        // Gift 1 sent privately costs 5 + 2 of the 10 coins; the server's new balance reaches the wallet.
        accept(Intent.Back)
        accept(Intent.SetPrivate(true))
        accept(Intent.ChangeGift("1"))
        accept(Intent.SendGift(2))
        // 10 - (5 + 2) = 3 also shows the earlier too-dear send spent nothing.
        val sent = await("sent") { it.step == RandomGiftStore.State.Step.Hidden && it.inWallet == 3 }
        // After the send the store's private flag is back to false.
        assertEquals(false, sent.isPrivate)
        // The profile's coins take the server's new balance too.
        assertEquals(3, profile.getMyProfile().coins)
    }

    @Test
    fun aSecondTapWhileTheSendIsLoadingSpendsNoMoreCoins() {
        net.call("Auth", "SignUp", "email" to "new@example.org", "password" to "secret3")
        await("prices and wallet") { it.giftsDataStatus is RandomGiftStore.State.GiftsDataStatus.Success && it.inWallet == 10 }
        accept(Intent.Show)
        accept(Intent.ChangeGift("1"))
        await("confirm") { it.step is RandomGiftStore.State.Step.Confirm }
        // Gift 1 costs 5 of the 10 coins; the second tap comes before the first send has answered.
        runBlocking(main) { repeat(2) { store.accept(Intent.SendGift(2)) } }
        // 10 - 5 = 5 means only one send was charged.
        await("sent") { it.step == RandomGiftStore.State.Step.Hidden && it.inWallet == 5 }
        // Gives a late second send time to reach the server before the balance is checked again.
        Thread.sleep(500)
        assertEquals(5, profile.getMyProfile().coins)
    }
}
