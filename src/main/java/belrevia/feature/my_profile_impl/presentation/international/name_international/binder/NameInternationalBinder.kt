package belrevia.feature.my_profile_impl.presentation.international.name_international.binder

import androidx.lifecycle.Lifecycle
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalFeatureApi
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalStore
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

sealed class Event {
    data class OnChangeNameText(val name: String) : Event()
    data object ClickSaveButton : Event()
}

data class UiData(val nameText: String = "", val isLoading: Boolean = false)

/**
 * Binds the screen to [store] (the feature's unless another is given) while the screen lives,
 * and disposes it when the screen ends.
 */
class NameInternationalBinder(
    feature: NameInternationalFeatureApi,
    lifecycle: Lifecycle,
    private val store: NameInternationalStore = feature.nameInternationalStore(),
) {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    private val _uiData = MutableStateFlow(store.state.toUiData())
    val uiData: StateFlow<UiData> = _uiData
    val labels: Flow<NameInternationalStore.Label> = store.labels

    fun dispatch(event: Event) {
        events.tryEmit(event)
    }

    init {
        val essentyLifecycle = lifecycle.asEssentyLifecycle()
        bind(essentyLifecycle, BinderLifecycleMode.CREATE_DESTROY, Dispatchers.Main.immediate) {
            store.states.map { it.toUiData() } bindTo { _uiData.value = it }
            events.map {
                when (it) {
                    is Event.OnChangeNameText -> NameInternationalStore.Intent.OnChangeName(it.name)
                    Event.ClickSaveButton -> NameInternationalStore.Intent.Save
                }
            } bindTo store
        }
        essentyLifecycle.doOnDestroy { store.dispose() }
    }

    private fun NameInternationalStore.State.toUiData() = UiData(name, isLoading)
}
