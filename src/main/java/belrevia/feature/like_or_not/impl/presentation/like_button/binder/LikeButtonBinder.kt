/*
 * Connects a like button's UI to a LikeButtonStore under a lifecycle that follows the host until
 * disposed. Events passed to dispatch go into a shared flow, are mapped to store intents and sent
 * to the store. Store states come back on state as LikeButtonUIData, and store labels are
 * republished on labels. Intents and states flow only while started, labels only while resumed,
 * and dispose stops all of it for good.
 */
package belrevia.feature.like_or_not.impl.presentation.like_button.binder

import androidx.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import belrevia.core.utils.DispatchersProvider
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.like_or_not.api.domain.like_button_store.LikeButtonStore
import belrevia.feature.like_or_not.impl.presentation.MatchLikesDialogUsersData
import belrevia.feature.like_or_not.impl.presentation.like_button.LikeButtonUIData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

internal class LikeButtonBinder(
    private val store: LikeButtonStore,
    lifecycle: Lifecycle,
    dispatchersProvider: DispatchersProvider
) {
    // The bindings follow the host's lifecycle through this registry until dispose, so a button
    // that leaves composition stops them while the host lives on.
    private val hostLifecycle = lifecycle.asEssentyLifecycle()
    private val bindingLifecycle = LifecycleRegistry()

    private val mutableState = MutableStateFlow(LikeButtonUIData())
    val state: StateFlow<LikeButtonUIData> = mutableState

    /**
     * Holds one pending event for a slow collector; while nothing collects, as before start or
     * after stop, emitted events are dropped rather than queued.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    /**
     * Replays the latest label to each new collector, so a UI that subscribes again sees the last
     * label a second time.
     */
    private val mutableLabels = MutableSharedFlow<LikeButtonStore.Label>(replay = 1)
    val labels: SharedFlow<LikeButtonStore.Label> = mutableLabels

    fun dispatch(event: Event) {
        // tryEmit never suspends; it returns false and loses the event when the single buffer slot
        // is full.
        eventFlow.tryEmit(event)
    }

    init {
        hostLifecycle.subscribe(bindingLifecycle)
        val essentyLifecycle = bindingLifecycle

        bind(
            essentyLifecycle,
            BinderLifecycleMode.START_STOP,
            dispatchersProvider.main
        ) {
            eventFlow.mapNotNull(eventToIntent()) bindTo store
            store.states bindTo { state ->
                val users = when (state.isMatch) {
                    true -> MatchLikesDialogUsersData(
                        isFirstUserMale = state.myGender is Gender.Male,
                        firstAvatarPath = state.myPhotoUrl,
                        isSecondUserMale = state.gender is Gender.Male,
                        secondAvatarPath = state.photoUrl
                    )

                    false -> null
                }
                mutableState.emit(LikeButtonUIData(state.isLike, users))
            }
        }

        // Labels are collected only between resume and pause, a narrower window than the
        // start-stop binding above.
        bind(
            essentyLifecycle,
            BinderLifecycleMode.RESUME_PAUSE,
            dispatchersProvider.main
        ) {
            store.labels bindTo { label ->
                mutableLabels.emit(label)
            }
        }
    }

    fun dispose() {
        // Unsubscribing before destroying keeps later host lifecycle changes from reaching the
        // registry; once it is destroyed the bindings cannot restart.
        hostLifecycle.unsubscribe(bindingLifecycle)
        bindingLifecycle.destroy()
    }

}

/**
 * Every event maps to an intent, so the mapNotNull on the event flow drops nothing.
 */
private fun eventToIntent(): (Event) -> LikeButtonStore.Intent = { event ->
    when (event) {
        is Event.Init -> LikeButtonStore.Intent.Init(
            userId = event.userId,
            gender = event.gender,
            photoUrl = event.photoUrl,
            isLike = event.isLike
        )

        is Event.ClickLikeButton -> LikeButtonStore.Intent.Like
        Event.ClickHideMatchLikeButton -> LikeButtonStore.Intent.HideMatchLikes
        Event.ClickWriteMessageButton -> LikeButtonStore.Intent.RouteChat
    }
}
