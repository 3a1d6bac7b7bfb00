/*
 * Declares the contract of an MVIKotlin store for the app shell: callers send Intents and read
 * State, and Labels arrive as one-off commands, mostly navigation to a Destination or to a chain
 * of them.
 */
package com.bratevan.net.api.domain

import android.net.Uri
import belrevia.core.utils.domain.models.NotificationDataModel
import belrevia.core.utils.domain.models.promo.PromoTarget
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The main shell's store: it decides the first screen on Init, routes the intents that reach
 * AppActivity (push notification, app link, widget click) and holds the count of unread messages.
 */
interface AppStore : Store<AppStore.Intent, AppStore.State, AppStore.Label> {

    sealed interface Intent {
        /**
         * All three fields are nullable, so Init can arrive with none of them set.
         */
        data class Init(
            val notificationDataModel: NotificationDataModel?,
            val deepLinkingDataModel: Uri?,
            val userIdFromWidget: Int?
        ) : Intent
        data object MainScreenShowed : Intent
        data class PushNotificationActionHandle(val notificationDataModel: NotificationDataModel) : Intent
        data class AppLinkHandle(val uri: Uri) : Intent
        data class WidgetHandle(val userId: Int) : Intent
        data class SetOpenAppAdvertisingEnabled(val isEnabled: Boolean) : Intent
        data class OnClickPromoActionButton(val target: PromoTarget) : Intent
        data object OnHideAdvertising : Intent
    }

    /**
     * The defaults describe a signed-out shell with no unread messages, open-app advertising on
     * and no widget member pending.
     */
    data class State(
        val isAuthorized: Boolean = false,
        val count: Int = 0,
        val isOpenAppAdvertisingEnabled: Boolean = true,
        val widgetUserId: Int? = null
    )

    /**
     * Profile and Chat carry the member id to open; Auth and SearchMembers need none.
     */
    sealed interface Destination {
        data object Auth : Destination
        data object SearchMembers : Destination
        data class Profile(val userId: Int) : Destination
        data class Chat(val userId: Int) : Destination
    }

    sealed interface Label {
        data object FirstLaunch : Label
        data object NavigationRoot : Label
        data class Navigate(val destination: Destination) : Label
        /**
         * Carries an ordered list of destinations rather than a single one.
         */
        data class NavigateChain(val chain: List<Destination>) : Label
        data class ShowInterstitial(val value: Boolean) : Label
    }
}
