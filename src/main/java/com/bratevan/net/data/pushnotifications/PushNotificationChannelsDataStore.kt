package com.bratevan.net.data.pushnotifications

/**
 * The app's notification channels; the callers in the build only hand it on.
 */
interface PushNotificationChannelsDataStore
