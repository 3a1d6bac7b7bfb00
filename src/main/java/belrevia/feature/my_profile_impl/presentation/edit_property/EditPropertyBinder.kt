/*
 * Connects one property row to its EditPropertyStore from the Android lifecycle's create to its
 * destroy. Row events enter through dispatch. Opening and closing the editor only flip a local
 * flag, while save events are mapped to SaveProperty intents for the store. Store states come back
 * through publishUiData into uiState, and the binder adds the editing flag and the store's regions
 * to them.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property

import androidx.lifecycle.Lifecycle
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.edit_property_store.EditPropertyStore
import belrevia.feature.my_profile_impl.presentation.edit_property.di.EditPropertyComponent
import com.arkivanov.essenty.lifecycle.asEssentyLifecycle
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.states
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import kotlinx.coroutines.flow.flow

/**
 * Binds the property row of [propertyId] to the component's store: store states become its
 * UiData, the row's events the store's intents; whether the editor is open is kept here.
 */
class EditPropertyBinder(
    component: EditPropertyComponent,
    lifecycle: Lifecycle,
    dispatchersProvider: DispatchersProvider,
    val propertyId: PropertyId,
) {
    private val store: EditPropertyStore = component.store()
    /**
     * Events are emitted with tryEmit, without waiting, and reach the store only while the binding
     * is active and collecting them.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    private val isEditing = MutableStateFlow(false)
    private val _uiState = MutableStateFlow(UiData())
    val uiState: StateFlow<UiData> = _uiState

    /** The editors' saves go through it. */
    val sender = Sender()

    inner class Sender {
        fun send(event: Event) = dispatch(event)
    }

    /**
     * Also rewrites uiState at once, so isEditing shows without waiting for a store state.
     */
    fun dispatch(event: Event) {
        when (event) {
            is Event.EditProperty -> isEditing.value = true
            Event.EndOfEditProperty -> isEditing.value = false
            else -> events.tryEmit(event)
        }
        _uiState.value = _uiState.value.copy(isEditing = isEditing.value)
    }

    private val published = MutableSharedFlow<UiData>(extraBufferCapacity = 1)
    private var regions = emptyList<MyProfile.Property.Item>()

    init {
        // CREATE_DESTROY starts the bindings on create and stops them on destroy.
        bind(lifecycle.asEssentyLifecycle(), BinderLifecycleMode.CREATE_DESTROY, dispatchersProvider.main) {
            // Each UiData from publishUiData is stored with the current editing flag, and a
            // Location editor gets the regions of the latest store state.
            published bindTo { uiData ->
                val editType = uiData.selectType
                _uiState.value = uiData.copy(
                    isEditing = isEditing.value,
                    selectType = if (editType is EditPropertyType.Location) editType.copy(regions = regions) else editType,
                )
            }
            store.states bindTo { state ->
                regions = state.regions
                publishUiData(state, published)
            }
            // Events are turned into intents, those that map to null are dropped, and the rest go
            // to the store.
            flow { events.collect(MapNotNullCollector(this) { it.toIntent() }) } bindTo store
        }
    }

    /**
     * Every save uses the binder's propertyId. A single value becomes a one-item list, and a date
     * becomes its number as text.
     */
    private fun Event.toIntent(): EditPropertyStore.Intent? = when (this) {
        is Event.SaveItemProperty -> EditPropertyStore.Intent.SaveProperty(propertyId, listOf(value))
        is Event.SaveItemsProperty -> EditPropertyStore.Intent.SaveProperty(propertyId, ids)
        is Event.SaveDateProperty -> EditPropertyStore.Intent.SaveProperty(propertyId, listOf(timestamp.toString()))
        is Event.EditProperty, Event.EndOfEditProperty -> null
    }
}

/** The row's icon: one placeholder for every property. */
internal fun iconFor(propertyId: PropertyId): Int = gayfriendly.gay.dating.app.R.drawable.ic_property
