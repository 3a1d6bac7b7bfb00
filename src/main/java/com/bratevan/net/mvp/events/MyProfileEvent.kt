package com.bratevan.net.mvp.events

/**
 * Posted on the EventBus when the member's own profile changed in a way the screens show.
 */
class MyProfileEvent(val event: Event) {
    enum class Event { MAKE_INVISIBLE }
}
