/*
 * Maps between the AppStore and the activity's presentation. Store state becomes the view's
 * ViewModel and the activity's ActivityModel, and each view Event becomes one AppStore.Intent that
 * the binder passes to the store.
 */
package com.bratevan.net.impl.presentation

import android.content.res.Resources
import com.bratevan.net.api.domain.AppStore

class StateToModel(private val resources: Resources) : (AppStore.State) -> ViewModel {
    /**
     * The badge text is empty unless the count is positive: count 3 gives "3", and count 0 gives
     * "", so no badge shows.
     */
    override fun invoke(state: AppStore.State): ViewModel =
        ViewModel(count = state.count, countText = if (state.count > 0) state.count.toString() else "")
}

/**
 * Navigation is enabled only for a signed-in member.
 */
fun AppStore.State.mapStates(): ActivityModel = ActivityModel(isNavigationEnabled = isAuthorized)

/**
 * The when covers the sealed Event with no else branch, so a new Event case will not compile until
 * it gets a branch here. Each branch shown returns a non-null intent.
 */
fun eventToIntent(): (Event) -> AppStore.Intent? = { event ->
    when (event) {
        is Event.Init -> AppStore.Intent.Init(event.notificationDataModel, event.deepLinkingDataModel, event.userIdFromWidget)
        Event.MainScreenShowed -> AppStore.Intent.MainScreenShowed
        // Both advertising events map to the same intent, and only the flag differs.
        Event.EnableOpenAppAdvertising -> AppStore.Intent.SetOpenAppAdvertisingEnabled(true)
        Event.DisableOpenAppAdvertising -> AppStore.Intent.SetOpenAppAdvertisingEnabled(false)
        is Event.OnClickPromoActionButton -> AppStore.Intent.OnClickPromoActionButton(event.target)
        Event.OnHideAdvertising -> AppStore.Intent.OnHideAdvertising
        is Event.PushNotificationActionHandle -> AppStore.Intent.PushNotificationActionHandle(event.notificationDataModel)
        is Event.AppLinkHandle -> AppStore.Intent.AppLinkHandle(event.uri)
        is Event.WidgetHandle -> AppStore.Intent.WidgetHandle(event.userId)
    }
}
