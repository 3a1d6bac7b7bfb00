/*
 * Stand-in for the VK Android SDK's exceptions (com.vk.api.sdk.exceptions); see com/vk/api/sdk/VK.kt.
 */
package com.vk.api.sdk.exceptions

open class VKApiException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class VKApiIllegalResponseException(cause: Throwable) : VKApiException(cause.message, cause)
