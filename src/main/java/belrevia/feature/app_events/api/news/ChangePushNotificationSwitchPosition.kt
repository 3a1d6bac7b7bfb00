package belrevia.feature.app_events.api.news

/**
 * Sent when a push notification switch was turned in a chat.
 */
class ChangePushNotificationSwitchPosition
