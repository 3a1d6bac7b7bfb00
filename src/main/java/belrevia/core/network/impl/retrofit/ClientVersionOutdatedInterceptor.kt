package belrevia.core.network.impl.retrofit

import android.content.Context
import android.content.Intent
import belrevia.core.utils.presentation.common.ClientVersionOutdatedActivity
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An answer saying that this version of the app is no longer served ("client_version_outdated")
 * shows the client-version-outdated screen in place of the app's task; the answer passes on
 * unchanged. context: the app's, asked for only then.
 */
class ClientVersionOutdatedInterceptor(private val context: () -> Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.peekBody(PEEK_BYTES).string().contains("\"error_code\":\"client_version_outdated\"")) {
            ClientVersionOutdatedActivity.start(context(), Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        return response
    }

    private companion object {
        const val PEEK_BYTES = 64L * 1024
    }
}
