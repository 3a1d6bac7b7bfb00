package belrevia.feature.new_events_counter.api.domain

/**
 * The counters of new messages, likes and guests; no caller in the build reads a member yet.
 */
interface NewEventsCounterDataStore
