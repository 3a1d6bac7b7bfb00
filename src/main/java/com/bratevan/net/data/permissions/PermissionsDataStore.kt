package com.bratevan.net.data.permissions

/**
 * Whether the app may notify and locate: the checks the main feature reads.
 */
interface PermissionsDataStore {
    fun areNotificationsAndChannelsEnabled(): Boolean

    fun hasLocationPermissions(): Boolean
}
