package belrevia.feature.app_events.api.news

/**
 * Sent after all new messages were marked read.
 */
data object ReadAllNewMessagesNews
