package belrevia.core.network.impl.retrofit

import belrevia.core.utils.InteropLegacyApplication
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource
import belrevia.feature.app_events.api.news.LogoutEvent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An answer saying that the session's member is undefined (signed out or removed on the server)
 * ends the session in the app: the LogoutEvent news goes out, the answer passes on unchanged.
 */
class UndefinedMemberInterceptor(
    private val interopLegacyApplication: InteropLegacyApplication,
    private val globalNewsDataSource: GlobalNewsDataSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.peekBody(PEEK_BYTES).string().contains("\"error_code\":\"undefined_member\"")) {
            globalNewsDataSource.sendNews(LogoutEvent)
        }
        return response
    }

    private companion object {
        const val PEEK_BYTES = 64L * 1024
    }
}
