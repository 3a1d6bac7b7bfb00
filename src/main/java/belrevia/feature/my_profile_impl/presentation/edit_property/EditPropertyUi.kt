package belrevia.feature.my_profile_impl.presentation.edit_property

import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile

/**
 * One property row as shown: [value] is its title, [date] the text of its current value,
 * [selectType] the editor it opens (none while the dictionary is not loaded). The row shows a
 * progress while its property is saved.
 */
data class UiData(
    val isVisible: Boolean = false,
    val icon: Int? = null,
    val value: String = "",
    val selectedId: String? = null,
    val date: String = "",
    val selectType: EditPropertyType? = null,
    val isStoreEnabled: Boolean = false,
    val isPropertyUpdated: Boolean = false,
    val isEditing: Boolean = false,
    val photoUrl: String? = null,
) {
    val iconRes: Int? get() = icon
    val title: String get() = value
    val hint: String get() = date
    val editType: EditPropertyType? get() = selectType
    val isLoading: Boolean get() = isPropertyUpdated
}

/** One choice of an editor: [key] is shown beside its title where the editor shows keys. */
data class Item(val id: String, val title: String, val key: String?, val selected: Boolean)

/** The editor of a property, by the kind of its dictionary entry. */
sealed class EditPropertyType {
    /** [value] (ms) is the date offered first; the choice stays between [minDate] and [maxDate]. */
    data class Date(val value: Long?, val minDate: Long?, val maxDate: Long?) : EditPropertyType()
    data class Dimension(val value: String, val options: List<Item>) : EditPropertyType()
    data class Multiselect(val options: List<Item>, val minCount: Int, val maxCount: Int?) : EditPropertyType()
    data class Select(val options: List<Item>, val isRequired: Boolean, val showKey: Boolean) : EditPropertyType()
    data class Text(val text: String) : EditPropertyType()

    /** [regions] are the store's, which the binder adds. */
    data class Location(val selectedId: Int?, val regions: List<MyProfile.Property.Item> = emptyList()) : EditPropertyType()
}

sealed class Event {
    data class EditProperty(val propertyId: PropertyId) : Event()
    data object EndOfEditProperty : Event()
    data class SaveItemProperty(val propertyId: PropertyId, val value: String) : Event()
    data class SaveItemsProperty(val propertyId: PropertyId, val ids: List<String>) : Event()
    data class SaveDateProperty(val propertyId: PropertyId, val timestamp: Long) : Event()
}
