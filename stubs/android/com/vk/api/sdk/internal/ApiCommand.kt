/*
 * Stand-in for the VK Android SDK's ApiCommand (com.vk.api.sdk.internal); see com/vk/api/sdk/VK.kt.
 */
package com.vk.api.sdk.internal

import com.vk.api.sdk.VKApiManager

abstract class ApiCommand<Response> {
    fun execute(manager: VKApiManager): Response = onExecute(manager)

    protected abstract fun onExecute(manager: VKApiManager): Response
}
