/*
 * Reads the request's form fields and body text before sending, times chain.proceed, then reports
 * the call and returns the response unchanged.
 */
package belrevia.core.utils.rest.interceptors

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.util.Date

/**
 * Hands each call (its service and task fields, request, answer headers and body) to logRequest,
 * for the debug log of REST calls.
 */
class PublicHttpLoggingInterceptor(
    private val logRequest: (
        title: String, service: String, task: String, dumpDate: Date, code: Int, method: String,
        duration: Long, request: String, responseHeader: String, responseBody: String,
    ) -> Unit,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val form = request.body as? FormBody
        // Returns the first field with that name, or an empty string when the body is not a form
        // or lacks the field. For example, service=Member and task=SendReviews give the title
        // "Member/SendReviews".
        val field = { name: String -> form?.let { f -> (0 until f.size).firstOrNull { f.name(it) == name }?.let { f.value(it) } }.orEmpty() }
        val requestText = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val started = System.currentTimeMillis()
        val response = chain.proceed(request)
        // The duration is evaluated before peekBody, so it covers the wait for the response head
        // but not the body download. peekBody buffers a copy, which leaves the returned body
        // unread for the caller.
        logRequest(
            "${field("service")}/${field("task")}", field("service"), field("task"), Date(started),
            response.code, request.method, System.currentTimeMillis() - started, requestText,
            response.headers.toString(), response.peekBody(Long.MAX_VALUE).string(),
        )
        return response
    }
}
