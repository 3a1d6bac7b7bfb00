/*
 * Wraps the AnalyticsStore handed over by the Analytics composable.
 */
package belrevia.feature.event_logging.impl.presentation.analytics.binder

import belrevia.feature.event_logging.api.domain.AnalyticsStore

internal class AnalyticsBinder(
    private val store: AnalyticsStore
) {

}
