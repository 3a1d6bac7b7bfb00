package com.bratevan.net.impl.presentation

import androidx.compose.runtime.Composable

/**
 * A screen part drawn over the whole activity by AppActivityComposables, set in AppActivity.composeState.
 */
object GlobalScreenController {
    fun interface GlobalComponent {
        @Composable
        fun Content()
    }
}

@Composable
fun AppActivity.AppActivityComposables() {
    composeState.value?.Content()
}
