package com.bratevan.net.models.entities.innernotifications

/**
 * What an in-app banner tells of; a tap opens what it names (a new message: that chat).
 */
enum class InnerNotificationType {
    NewMessage,
}
