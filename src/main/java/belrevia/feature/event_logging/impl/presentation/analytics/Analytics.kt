/*
 * Composable that takes the analytics store from the shared AnalyticsComponent on first
 * composition and wraps it in an AnalyticsBinder, which remember keeps across recompositions.
 */
package belrevia.feature.event_logging.impl.presentation.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import belrevia.feature.event_logging.impl.presentation.analytics.binder.AnalyticsBinder
import belrevia.feature.event_logging.impl.presentation.analytics.di.AnalyticsComponentHolder

@Composable
fun Analytics() {
    val context = LocalContext.current

    // remember has no keys, so every recomposition reuses this binder and store. The first call
    // also builds the component from the context.
    val binder: AnalyticsBinder = remember {
        AnalyticsBinder(
            AnalyticsComponentHolder
                .getComponent(context)
                .getAnalyticsStore()
        )
    }


}
