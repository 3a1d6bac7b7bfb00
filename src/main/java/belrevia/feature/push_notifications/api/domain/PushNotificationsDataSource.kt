package belrevia.feature.push_notifications.api.domain

/**
 * Whether the system lets the app show notifications.
 */
interface PushNotificationsDataSource {
    fun areNotificationsEnabled(): Boolean
}
