package belrevia.feature.my_profile_api.domain.edit_property_store

import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The member's profile properties with the dictionary of their editors; saves one property at a
 * time at the server.
 */
interface EditPropertyStore : Store<EditPropertyStore.Intent, EditPropertyStore.State, EditPropertyStore.Label> {

    sealed class Intent {
        /** A property's chosen ids, its text or its date (ms) as text. */
        data class SaveProperty(val propertyId: PropertyId, val values: List<String>) : Intent()
    }

    /**
     * isEnabled is false until the dictionary is loaded; propertyIds are the properties being
     * saved now.
     */
    data class State(
        val properties: List<MyProfile.Property> = emptyList(),
        val dictionaryProperties: List<Property> = emptyList(),
        val regions: List<MyProfile.Property.Item> = emptyList(),
        val isEnabled: Boolean = false,
        val propertyIds: Set<PropertyId> = emptySet(),
    )

    sealed class Label {
        data class Error(val message: String) : Label()
    }
}
