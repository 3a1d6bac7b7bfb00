package com.bratevan.net.impl.domain

import belrevia.core.app_preferences.api.domain.PersistentAppPreferencesDataSource
import belrevia.core.app_preferences.api.domain.UserAppPreferencesDataSource
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.NotificationDataModel
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.new_events_counter.api.domain.NewEventsCounterDataStore
import belrevia.feature.popups.api.domain.PopupStarter
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import com.bratevan.net.api.domain.AppStore
import com.bratevan.net.api.domain.AppStore.Destination
import com.bratevan.net.api.domain.AppStore.Intent
import com.bratevan.net.api.domain.AppStore.Label
import com.bratevan.net.api.domain.AppStore.State
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Builds the AppStore: Init reads the session and opens the first screen, the other intents route
 * what reaches AppActivity later.
 */
class AppStoreFactory(
    private val storeFactory: StoreFactory,
    private val dispatchersProvider: DispatchersProvider,
    private val userAppPreferencesDataSource: UserAppPreferencesDataSource,
    private val persistentAppPreferencesDataSource: PersistentAppPreferencesDataSource,
    private val newEventsCounterDataStore: NewEventsCounterDataStore,
    private val myProfileDataSource: MyProfileDataSource,
    private val popupStarter: PopupStarter,
) {

    private sealed interface Msg {
        data class Authorized(val isAuthorized: Boolean) : Msg
        data class OpenAppAdvertising(val isEnabled: Boolean) : Msg
        data class WidgetUser(val userId: Int?) : Msg
        data class Count(val count: Int) : Msg
    }

    fun create(): AppStore = object : AppStore, Store<Intent, State, Label> by storeFactory.create(
        name = "AppStore",
        initialState = State(),
        executorFactory = coroutineExecutorFactory<Intent, Nothing, State, Msg, Label>(dispatchersProvider.main) {
            onIntent<Intent.Init> { intent ->
                launch { newEventsCounterDataStore.newMessagesCountFlow().collect { dispatch(Msg.Count(it)) } }
                launch {
                    if (persistentAppPreferencesDataSource.isFirstLaunch()) {
                        persistentAppPreferencesDataSource.setFirstLaunch(false)
                        publish(Label.FirstLaunch)
                    }
                    // The first value decides the first screen; a later sign-in or sign-out moves
                    // the app to the search or back to the sign-in screen.
                    userAppPreferencesDataSource.userAppPreferencesFlow().map { it.isAuthorized }
                        .distinctUntilChanged()
                        .collectIndexed { index, isAuthorized ->
                            dispatch(Msg.Authorized(isAuthorized))
                            when {
                                !isAuthorized -> publish(Label.NavigationRoot)
                                index == 0 && intent.notificationDataModel?.chatUserId() != null ->
                                    openPush(intent.notificationDataModel)
                                index == 0 && intent.userIdFromWidget != null -> openProfile(intent.userIdFromWidget)
                                else -> publish(Label.Navigate(Destination.SearchMembers))
                            }
                        }
                }
            }
            onIntent<Intent.WidgetHandle> { intent -> openProfile(intent.userId) }
            onIntent<Intent.PushNotificationActionHandle> { openPush(it.notificationDataModel) }
            onIntent<Intent.AppLinkHandle> {
                publish(if (state().isAuthorized) Label.Navigate(Destination.SearchMembers) else Label.NavigationRoot)
            }
            onIntent<Intent.MainScreenShowed> {
                if (state().isOpenAppAdvertisingEnabled) publish(Label.ShowInterstitial(true))
                // Once the member's profile is here, the sign-up's trial offer or else the
                // profile's marketing offer opens its paywall (each once a run).
                launch {
                    myProfileDataSource.myProfileFlow().filterNotNull().first()
                    popupStarter.showPopupFromOnBoarding()
                    popupStarter.showPopupFromMarketing {}
                }
            }
            onIntent<Intent.SetOpenAppAdvertisingEnabled> { dispatch(Msg.OpenAppAdvertising(it.isEnabled)) }
            onIntent<Intent.OnHideAdvertising> { publish(Label.ShowInterstitial(false)) }
            onIntent<Intent.OnClickPromoActionButton> { publish(Label.ShowInterstitial(false)) }
        },
        reducer = { msg: Msg ->
            when (msg) {
                is Msg.Authorized -> copy(isAuthorized = msg.isAuthorized)
                is Msg.OpenAppAdvertising -> copy(isOpenAppAdvertisingEnabled = msg.isEnabled)
                is Msg.WidgetUser -> copy(widgetUserId = msg.userId)
                is Msg.Count -> copy(count = msg.count)
            }
        }
    ) {}

    /**
     * A push of a new message opens that chat over the search; any other push, the search. Signed
     * out, the sign-in screen.
     */
    private fun CoroutineExecutorScope<State, Msg, Nothing, Label>.openPush(notificationDataModel: NotificationDataModel) {
        val chatUserId = notificationDataModel.chatUserId()
        publish(
            when {
                !state().isAuthorized -> Label.NavigationRoot
                chatUserId != null -> Label.NavigateChain(listOf(Destination.SearchMembers, Destination.Chat(chatUserId)))
                else -> Label.Navigate(Destination.SearchMembers)
            }
        )
    }

    /** The member whose chat a push opens: the sender of a new message. */
    private fun NotificationDataModel.chatUserId(): Int? = userId?.takeIf { pushType == PUSH_TYPE_NEW_MESSAGE }

    /**
     * A widget tile opens the member's profile over the search, for a signed-in member only.
     */
    private fun CoroutineExecutorScope<State, Msg, Nothing, Label>.openProfile(userId: Int) {
        dispatch(Msg.WidgetUser(userId))
        if (state().isAuthorized) {
            publish(Label.NavigateChain(listOf(Destination.SearchMembers, Destination.Profile(userId))))
        } else {
            publish(Label.NavigationRoot)
        }
    }

    companion object {
        /** The push type of a new message (its userId is the sender). */
        const val PUSH_TYPE_NEW_MESSAGE = "new_message"
    }
}
