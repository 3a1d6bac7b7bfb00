/*
 * Retrofit asks the factory for each method's adapter; a match wraps the real call in ResultCall,
 * which reports every outcome as a successful Response holding an ApiResult. The enqueue and
 * execute paths share toApiResult and errorMessage, so both sort answers the same way.
 */
package belrevia.core.network.api.core

import com.google.gson.JsonParser
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a suspend service method return ApiResult<T>: the call never throws, its outcome is a
 * Success, a ServiceError (error status or HTTP error) or a NetworkError (I/O failure).
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory, for example for a Single return type.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, resultType)
        return object : CallAdapter<Any, Call<ApiResult<Any>>> {
            // The converter decodes the body as T, not as ApiResult.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ResultCall(call)
        }
    }

    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<ApiResult<T>> {

        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // An HTTP 500 also arrives here, as a ServiceError, so an awaiting caller
                    // never sees an exception.
                    callback.onResponse(this@ResultCall, Response.success(response.toApiResult()))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // A failure other than I/O, such as an unreadable body, becomes a
                    // ServiceError.
                    val result = if (t is IOException) ApiResult.NetworkError(t) else ApiResult.ServiceError(t.message.orEmpty())
                    callback.onResponse(this@ResultCall, Response.success(result))
                }
            })
        }

        override fun execute(): Response<ApiResult<T>> = Response.success(
            try {
                // Only IOException is caught here; any other throwable reaches the caller.
                delegate.execute().toApiResult()
            } catch (e: IOException) {
                ApiResult.NetworkError(e)
            }
        )

        private fun Response<T>.toApiResult(): ApiResult<T> {
            val body = body()
            // A 2xx answer with no body, such as a 204, is a ServiceError.
            return if (isSuccessful && body != null) body.toSuccessOrServiceError()
            else ApiResult.ServiceError(errorMessage())
        }

        private fun Response<T>.errorMessage(): String {
            // An error body {"error":"Bad token"} gives "Bad token"; a non-JSON body, or one
            // without that key, falls back to the HTTP reason phrase.
            val text = errorBody()?.string().orEmpty()
            return try {
                JsonParser.parseString(text).asJsonObject.get("error").asString
            } catch (e: Exception) {
                message()
            }
        }

        /**
         * The remaining members forward to the delegate, so cancel and the call's state follow the
         * wrapped call.
         */
        override fun clone(): Call<ApiResult<T>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
