package belrevia.feature.new_events_counter.api.domain

import kotlinx.coroutines.flow.Flow

/**
 * The counters of new events; today the unread messages, which the navigation's badge shows.
 */
interface NewEventsCounterDataStore {
    /** The count of unread messages now and at each change. */
    fun newMessagesCountFlow(): Flow<Int>
}
