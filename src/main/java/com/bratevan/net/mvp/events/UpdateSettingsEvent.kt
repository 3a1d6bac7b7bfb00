package com.bratevan.net.mvp.events

/**
 * EventBus event: the app's settings changed elsewhere, the screens showing them load them again.
 */
class UpdateSettingsEvent
