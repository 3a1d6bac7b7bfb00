package belrevia.core.network.impl.retrofit

import belrevia.core.network.impl.data.NetworkHostDataStore
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer
import javax.inject.Inject

/**
 * Every service posts to "/" of a stub base URL; this sends the call to the selected host's API
 * URL for its form field "task" (the upload URL for the upload tasks).
 */
class CoreInterceptor @Inject constructor(
    private val networkHostDataStore: NetworkHostDataStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = networkHostDataStore.getUrlForTask(taskOf(request.body).orEmpty())
        return chain.proceed(request.newBuilder().url(url).build())
    }

    private fun taskOf(body: okhttp3.RequestBody?): String? = when (body) {
        is FormBody -> (0 until body.size).firstOrNull { body.name(it) == "task" }?.let { body.value(it) }
        is MultipartBody -> body.parts.firstOrNull {
            it.headers?.get("Content-Disposition")?.contains("name=\"task\"") == true
        }?.body?.let { part -> Buffer().also { part.writeTo(it) }.readUtf8() }
        else -> null
    }
}
