/*
 * Stand-in for the VK Android SDK (com.vk.api.sdk), which the registry reached here does not
 * serve. Own code, only what the app calls. It behaves like a device whose VK login is allowed at
 * once (no VK app or login page here): the login gives a session of the device's VK account, whose
 * profile the API calls answer; without a session every API call fails.
 */
package com.vk.api.sdk

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.internal.ApiCommand
import org.json.JSONArray
import org.json.JSONObject

object VK {
    /** The device's VK account: its id and its profile (name, sex 1 = female, birth date). */
    private const val ACCOUNT_ID = 1L
    private val profile = JSONObject().put("first_name", "Vika").put("sex", 1).put("bdate", "14.2.1996")

    private var userId = 0L

    fun isLoggedIn(): Boolean = userId != 0L

    /** The logged-in user's id; 0 without a session. */
    fun getUserId(): Long = userId

    /** VK's login: it completes at once with a session of the device's account. */
    fun getVKAuthActivityResultContract(): ActivityResultContract<Collection<VKScope>, VKAuthenticationResult> =
        object : ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
            override fun getSynchronousResult(context: Context, input: Collection<VKScope>): SynchronousResult<VKAuthenticationResult> {
                userId = ACCOUNT_ID
                return SynchronousResult(VKAuthenticationResult.Success)
            }

            override fun createIntent(context: Context, input: Collection<VKScope>): Intent = error("VK's login completes at once")

            override fun parseResult(resultCode: Int, intent: Intent?): VKAuthenticationResult = error("VK's login completes at once")
        }

    /** The answer to [call] in the session: the account's profile; it has no profile photos. */
    internal fun answer(call: VKMethodCall): JSONObject = when {
        !isLoggedIn() -> throw VKApiException("No VK session for ${call.method}")
        call.method == "account.getProfileInfo" -> JSONObject().put("response", profile)
        call.method == "photos.get" -> JSONObject().put("response", JSONObject().put("count", 0).put("items", JSONArray()))
        else -> throw VKApiException("Unknown method ${call.method}")
    }

    fun <T> execute(request: ApiCommand<T>, callback: VKApiCallback<T>) {
        try {
            callback.success(request.execute(VKApiManager(VKApiConfig(version = "5.131"))))
        } catch (e: Exception) {
            callback.fail(e)
        }
    }
}

interface VKApiCallback<in T> {
    fun success(result: T)
    fun fail(error: Exception)
}

class VKApiConfig(val version: String)

/** Runs API calls; without a session each one fails. */
class VKApiManager(val config: VKApiConfig) {
    fun <T> execute(call: VKMethodCall, parser: VKApiJSONResponseParser<T>): T = parser.parse(VK.answer(call))
}

class VKMethodCall private constructor(val method: String, val version: String, val args: Map<String, String>) {
    class Builder {
        private var method = ""
        private var version = ""
        private val args = LinkedHashMap<String, String>()

        fun method(method: String) = apply { this.method = method }
        fun version(version: String) = apply { this.version = version }
        fun args(key: String, value: String) = apply { args[key] = value }
        fun build() = VKMethodCall(method, version, args)
    }
}

interface VKApiJSONResponseParser<Result> {
    fun parse(responseJson: JSONObject): Result
}
