package belrevia.core.network.impl.retrofit

import android.os.Handler
import android.os.Looper
import belrevia.core.routing.api.domain.GlobalRouting
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An answer saying that the member's profile is in quarantine ("quarantine": its photos wait for
 * the moderators; "selfie_quarantine": until a selfie verifies them) shows that popup over the app
 * (once: the routes skip it while it shows); the answer passes on unchanged.
 */
class QuarantineInterceptor(private val routing: () -> GlobalRouting) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.peekBody(PEEK_BYTES).string()
        when {
            body.contains("\"error_code\":\"selfie_quarantine\"") -> main.post { routing().openSelfieQuarantineIfNeeded() }
            body.contains("\"error_code\":\"quarantine\"") -> main.post { routing().openQuarantinePopupIfNeeded() }
        }
        return response
    }

    private companion object {
        const val PEEK_BYTES = 64L * 1024
        val main = Handler(Looper.getMainLooper())
    }
}
