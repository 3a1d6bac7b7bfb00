package belrevia.feature.event_logging.api.domain

import com.arkivanov.mvikotlin.core.store.Store

/**
 * Reports the app's news to the trackers while it lives; it takes no intents and shows nothing.
 */
interface AnalyticsStore : Store<Nothing, Unit, Nothing>
