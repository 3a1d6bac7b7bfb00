/*
 * Stand-in for the VK Android SDK (com.vk.api.sdk), which the registry reached here does not
 * serve. Own code, only what the app calls. It behaves like a device without the VK app and
 * without a VK session: nobody is logged in and every API call fails.
 */
package com.vk.api.sdk

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.internal.ApiCommand
import org.json.JSONObject

object VK {
    fun isLoggedIn(): Boolean = false

    /** The logged-in user's id; 0 without a session. */
    fun getUserId(): Long = 0L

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
    fun <T> execute(call: VKMethodCall, parser: VKApiJSONResponseParser<T>): T =
        throw VKApiException("No VK session for ${call.method}")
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
