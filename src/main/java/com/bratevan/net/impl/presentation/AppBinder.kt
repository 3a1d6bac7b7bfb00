/*
 * Connects an activity to AppStore through three MVIKotlin binders, each active over a different
 * span of the activity's lifecycle and running on the main dispatcher. Store states drive activity
 * updates, inner-notification switching, view rendering and a count. Labels drive navigation and
 * interstitial display. View events are mapped to intents and sent back into the store.
 */
package com.bratevan.net.impl.presentation

import android.util.Log
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.events
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import com.bratevan.net.api.domain.AppStore
import belrevia.core.utils.DispatchersProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AppBinder(
    activity: AppActivity,
    appStore: AppStore,
    dispatchersProvider: DispatchersProvider
) {
    init {
        val lifecycle = activity.lifecycle.asEssentyLifecycle()
        // A CREATE_DESTROY binder stays bound from create to destroy, so navigation labels and
        // state updates are handled even while the activity is stopped.
        bind(lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchersProvider.main) {
            appStore.states.map { it.mapStates() } bindTo {
                activity.updateActivity(it)
            }
            // distinctUntilChanged makes switchInnerNotifications run only when the authorization
            // flag changes, not on every state emission.
            appStore.states.map { it.isAuthorized }.distinctUntilChanged() bindTo {
                switchInnerNotifications(it)
            }
            innerNotifications() bindTo {
                activity.showInnerNotification(it)
            }
            // Labels not matched below fall into the empty else branch and are ignored by this
            // binder.
            appStore.labels bindTo { label ->
                Log.e("AppBinder", "label $label")
                when (label) {
                    AppStore.Label.FirstLaunch -> {
                        activity.handleInstallReferrer()
                    }
                    AppStore.Label.NavigationRoot -> {
                        activity.navigateToRoot()
                    }
                    is AppStore.Label.Navigate -> {
                        activity.navigate(destination = label.destination)
                    }
                    is AppStore.Label.NavigateChain -> {
                        activity.navigateChain(chain = label.chain)
                    }
                    else -> {}
                }
            }
        }
        bind(lifecycle, BinderLifecycleMode.START_STOP, dispatchersProvider.main) {
            // mapNotNull drops any event for which eventToIntent yields null, so those events
            // never reach the store.
            activity.view.events
                .mapNotNull(eventToIntent()) bindTo appStore

            appStore.states
                .map(StateToModel(resources = activity.resources)) bindTo {
                    activity.view.render(it)
                }

            appStore.states
                .map { it.count } bindTo {
                    activity.updateCount(it)
                }
        }
        // With RESUME_PAUSE, ShowInterstitial labels emitted while the activity is paused are not
        // handled by this binder.
        bind(lifecycle, BinderLifecycleMode.RESUME_PAUSE, dispatchersProvider.main) {
            appStore.labels bindTo { label ->
                when (label) {
                    is AppStore.Label.ShowInterstitial -> {
                        activity.interstitial.value = label.value
                    }
                    else -> {}
                }
            }
        }
    }
}
