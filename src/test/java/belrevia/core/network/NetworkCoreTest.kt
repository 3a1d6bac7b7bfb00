/*
 * Drives the gifts API over TestNetwork's Retrofit. One test signs up first, then reads prices and
 * sends a gift. The other calls without signing in and checks that the error and the logout event
 * come through. Each test stops the backend afterwards so no server outlives it.
 */
package belrevia.core.network

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapResult
import belrevia.feature.app_events.api.news.LogoutEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.TestNetwork

/** Calls go through the app's own stack, built as NetworkModule builds it, to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkCoreTest {
    private val net = TestNetwork()
    private val gifts = net.module.createGiftsApiService(net.retrofit)

    @After
    fun stop() = net.backend.stop()

    @Test
    fun signedUpMemberReadsGiftPricesAndSendsAGift() = runBlocking {
        net.call("Auth", "SignUp", "email" to "me@example.org", "password" to "pw", "name" to "Me")

        // Maps the answer to (id, price) pairs so the assertion compares only data. A null gift
        // list becomes empty.
        val prices = gifts.getGiftPrices().mapResult { r -> r.gifts.orEmpty().map { it.id to it.price } }
        assertEquals(ApiResult.Success(listOf(1 to 5, 2 to 20)), prices)
        assertEquals(5, (gifts.sendGift(userId = 1, giftId = 1, isPrivate = 0) as ApiResult.Success).data.balance)
    }

    @Test
    fun errorAnswerReachesServiceError() = runBlocking {
        assertEquals(ApiResult.ServiceError("Sign in first"), gifts.getGiftPrices())
        // A refused call also emits a LogoutEvent into net.sent, and that event is the only one
        // recorded.
        assertEquals(listOf<Any>(LogoutEvent), net.sent)
    }
}
