package belrevia.feature.my_profile_impl.presentation.international.agreed_languages.binder

import androidx.lifecycle.Lifecycle
import belrevia.feature.my_profile_api.domain.international.agreed_languages.AgreedLanguagesStore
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

/** The language the app always keeps among the agreed ones: the app's own (its code). */
fun interface AgreedLanguagesCommon {
    fun forcedLanguageKey(): String?
}

sealed class Event {
    data class ClickItemButton(val id: Int) : Event()
    data object ClickSaveButton : Event()
}

/** A forced language shows checked whatever the member chose. */
data class LanguageUi(val id: Int, val name: String, val checked: Boolean, val forceChecked: Boolean)

data class UiData(val languages: List<LanguageUi> = emptyList(), val isLoading: Boolean = false)

/**
 * Binds the agreed-languages screen to [store] while the screen lives and disposes it after.
 */
class AgreedLanguagesBinder(
    private val store: AgreedLanguagesStore,
    lifecycle: Lifecycle,
    private val agreedLanguagesCommon: AgreedLanguagesCommon,
) {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    private val _uiData = MutableStateFlow(UiData())
    val uiData: StateFlow<UiData> = _uiData
    val labels: Flow<AgreedLanguagesStore.Label> = store.labels

    fun handleEvent(event: Event) {
        events.tryEmit(event)
    }

    init {
        val essentyLifecycle = lifecycle.asEssentyLifecycle()
        bind(essentyLifecycle, BinderLifecycleMode.CREATE_DESTROY, Dispatchers.Main.immediate) {
            store.states.map { it.toUiData() } bindTo { _uiData.value = it }
            events.map {
                when (it) {
                    is Event.ClickItemButton -> AgreedLanguagesStore.Intent.ClickItem(it.id)
                    Event.ClickSaveButton -> AgreedLanguagesStore.Intent.Save(
                        store.state.languages.filter { language -> language.isForced() }.map { language -> language.id }
                    )
                }
            } bindTo store
        }
        essentyLifecycle.doOnDestroy { store.dispose() }
    }

    private fun AgreedLanguagesStore.Language.isForced() = key != null && key == agreedLanguagesCommon.forcedLanguageKey()

    private fun AgreedLanguagesStore.State.toUiData() =
        UiData(languages.map { LanguageUi(it.id, it.name, it.checked, it.isForced()) }, isLoading)
}
