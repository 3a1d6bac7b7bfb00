/*
 * Lists the events that AppActivity and its view dispatch. Each case carries exactly the data its
 * AppStore.Intent takes, and eventToIntent maps each case to one intent.
 */
package com.bratevan.net.impl.presentation

import android.net.Uri
import belrevia.core.utils.domain.models.NotificationDataModel
import belrevia.core.utils.domain.models.promo.PromoTarget

/**
 * What AppActivity and its view send to the AppStore.
 */
sealed interface Event {
    /**
     * Each field is nullable, so a start with no notification, deep link or widget user passes
     * null for it.
     */
    data class Init(
        val notificationDataModel: NotificationDataModel?,
        val deepLinkingDataModel: Uri?,
        val userIdFromWidget: Int?
    ) : Event
    data object MainScreenShowed : Event
    /**
     * This and DisableOpenAppAdvertising differ only in the flag their intent carries.
     */
    data object EnableOpenAppAdvertising : Event
    data object DisableOpenAppAdvertising : Event
    data class OnClickPromoActionButton(val target: PromoTarget) : Event
    data object OnHideAdvertising : Event
    data class PushNotificationActionHandle(val notificationDataModel: NotificationDataModel) : Event
    data class AppLinkHandle(val uri: Uri) : Event
    data class WidgetHandle(val userId: Int) : Event
}
