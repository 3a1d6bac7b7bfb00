package com.bratevan.net.mvp.events

/**
 * Posted on the EventBus after a profile property was saved; eventClass names who saved it.
 */
class PropertyEvent(val eventClass: Class<*>?)
