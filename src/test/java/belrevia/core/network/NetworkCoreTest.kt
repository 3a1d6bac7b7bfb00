package belrevia.core.network

import belrevia.core.app_variants.api.domain.BuildConfigDataSource
import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.core.mapResult
import belrevia.core.network.api.gifts.GiftsApiService
import belrevia.core.network.impl.data.NetworkHostDataStore
import belrevia.core.network.impl.di.NetworkModule
import belrevia.core.network.impl.retrofit.CoreInterceptor
import belrevia.core.utils.InteropLegacyApplication
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LogoutEvent
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** Calls go through the app's own stack, built as NetworkModule builds it, to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkCoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn().apply { start(app) }
    private val news = mutableListOf<Any>()
    private val newsSource = object : GlobalNewsDataSource {
        override fun sendNews(news: Any) { this@NetworkCoreTest.news += news }
        override fun observeNews() = kotlinx.coroutines.flow.emptyFlow<Any>()
    }
    private val buildConfig = object : BuildConfigDataSource {
        override fun getHost() = "api.service.example"
        override fun isRelease() = true
    }
    private val interop = object : InteropLegacyApplication {
        override fun getRestRequestsDao() = error("no REST log in release")
        override fun locationDataSource() = error("unused")
    }
    private val client: OkHttpClient = NetworkModule().createOkHttpClient(
        CoreInterceptor(NetworkHostDataStore(app, buildConfig, newsSource)), interop, newsSource, buildConfig,
    )
    private val gifts = NetworkModule().run { createGiftsApiService(createMoshiRetrofit(client)) }

    @After
    fun stop() = backend.stop()

    @Test
    fun signedUpMemberReadsGiftPricesAndSendsAGift() = runBlocking {
        val signUp = FormBody.Builder().add("service", "Auth").add("task", "SignUp")
            .add("email", "me@example.org").add("password", "pw").add("name", "Me").build()
        client.newCall(Request.Builder().url("https://stub/").post(signUp).build()).execute().close()

        val prices = gifts.getGiftPrices().mapResult { r -> r.gifts.orEmpty().map { it.id to it.price } }
        assertEquals(ApiResult.Success(listOf(1 to 5, 2 to 20)), prices)
        assertEquals(5, (gifts.sendGift(userId = 1, giftId = 1, isPrivate = 0) as ApiResult.Success).data.balance)
    }

    @Test
    fun errorAnswerReachesServiceError() = runBlocking {
        assertEquals(ApiResult.ServiceError("Sign in first"), gifts.getGiftPrices())
        assertEquals(listOf<Any>(LogoutEvent), news)
    }
}
