/*
 * Stand-in for the VK Android SDK's login result and scopes (com.vk.api.sdk.auth); see com/vk/api/sdk/VK.kt.
 */
package com.vk.api.sdk.auth

sealed class VKAuthenticationResult {
    data object Success : VKAuthenticationResult()
}

/** The permissions a login asks for; the app asks for none beyond the profile. */
enum class VKScope
