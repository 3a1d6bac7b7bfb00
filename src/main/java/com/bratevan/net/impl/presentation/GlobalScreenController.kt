package com.bratevan.net.impl.presentation

import androidx.compose.runtime.Composable
import belrevia.feature.event_logging.impl.presentation.analytics.Analytics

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
    // The analytics store reports the app's news to the trackers while the activity lives.
    Analytics()
    composeState.value?.Content()
}
