package belrevia.feature.my_profile_impl.presentation.international.speak_languages.binder

import androidx.lifecycle.Lifecycle
import belrevia.feature.my_profile_api.domain.international.speak_languages.SpeakLanguagesStore
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** The screen's picture. */
fun interface MediaProvider {
    fun speakLanguagesImage(): Int
}

sealed class Event {
    data class ClickItemButton(val id: Int) : Event()
    data object ClickMoreItemsButton : Event()
    data object ClickCloseMoreItemsButton : Event()
    data object ClickSaveButton : Event()
}

/** enabled is false while a save runs. */
data class LanguageItem(val id: Int, val title: String, val selected: Boolean, val enabled: Boolean)

/** topItems are the common languages and the chosen ones; moreItems all of them, for the picker. */
data class UiState(
    val topItems: List<LanguageItem> = emptyList(),
    val moreItems: List<LanguageItem> = emptyList(),
    val showMore: Boolean = false,
    val isButtonLoading: Boolean = false,
    val lottieIcon: Int,
)

/**
 * Binds the spoken-languages screen to [store] while the screen lives and disposes it after.
 */
class SpeakLanguagesBinder(
    private val store: SpeakLanguagesStore,
    lifecycle: Lifecycle,
    private val mediaProvider: MediaProvider,
) {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    private val _state = MutableStateFlow(store.state.toUiState())
    val state: StateFlow<UiState> = _state
    val labels: Flow<SpeakLanguagesStore.Label> = store.labels

    fun obtainEvent(event: Event) {
        events.tryEmit(event)
    }

    init {
        val essentyLifecycle = lifecycle.asEssentyLifecycle()
        bind(essentyLifecycle, BinderLifecycleMode.CREATE_DESTROY, Dispatchers.Main.immediate) {
            store.states.map { it.toUiState() } bindTo { _state.value = it }
            events.map {
                when (it) {
                    is Event.ClickItemButton -> SpeakLanguagesStore.Intent.ClickItem(it.id)
                    Event.ClickMoreItemsButton -> SpeakLanguagesStore.Intent.ShowMore(true)
                    Event.ClickCloseMoreItemsButton -> SpeakLanguagesStore.Intent.ShowMore(false)
                    Event.ClickSaveButton -> SpeakLanguagesStore.Intent.Save
                }
            } bindTo store
        }
        essentyLifecycle.doOnDestroy { store.dispose() }
    }

    private fun SpeakLanguagesStore.State.toUiState(): UiState {
        val items = languages.map { LanguageItem(it.id, it.title, it.id in selectedIds, !isLoading) }
        return UiState(
            topItems = items.filter { item -> item.selected || languages.first { it.id == item.id }.isTop },
            moreItems = items,
            showMore = showMore,
            isButtonLoading = isLoading,
            lottieIcon = mediaProvider.speakLanguagesImage(),
        )
    }
}
