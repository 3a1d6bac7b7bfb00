/*
 * Builds one UiData snapshot for the binder's propertyId from the edit-property store state and
 * emits it to the shared flow. The user's saved profile property and the active dictionary
 * definition with the same id are looked up first. Visibility, the display text and the editor
 * type are then derived from those two lookups. Store-wide flags come straight from the state.
 */
package belrevia.feature.my_profile_impl.presentation.edit_property

import android.util.Log
import belrevia.core.profile.api.domain.models.PropertyData
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.formatDate
import belrevia.feature.my_profile_api.domain.edit_property_store.EditPropertyStore
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_impl.data.itemsOf
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun EditPropertyBinder.publishUiData(state: EditPropertyStore.State, uiFlow: MutableSharedFlow<UiData>) {
    // This is null when the profile has no value for this id, and every later branch tolerates
    // that.
    val property = state.properties.find { it.id == propertyId }
    Log.e("EditPropertyBinder", "property ${property?.id}")
    // Only an active dictionary entry counts, so an inactive one behaves like a missing one.
    val dictProperty = state.dictionaryProperties.firstOrNull { it.id == propertyId && it.data.isActive }
    // Location properties stay visible even without a dictionary entry. An absent property is
    // hidden, and any other kind is visible only if an active dictionary entry exists.
    val isVisible = when (property?.data) {
        is MyProfile.Property.Data.Location -> true
        null -> {
            Log.e("EditPropertyBinder", "CASE 1")
            false
        }
        else -> {
            Log.e("EditPropertyBinder", "CASE 2 $dictProperty")
            dictProperty != null
        }
    }
    val icon = iconFor(propertyId)
    val value = property?.value.orEmpty()
    // Text shown for the current value, depending on the kind of property data
    val date = when (val data = property?.data) {
        is MyProfile.Property.Data.Date -> data.timestamp?.let { formatDate(it, "dd.MM.yyyy") ?: "" } ?: ""
        is MyProfile.Property.Data.Items -> itemsOf(property).joinToString(", ")
        is MyProfile.Property.Data.Text -> data.text
        is MyProfile.Property.Data.Dimension -> data.item?.title ?: ""
        is MyProfile.Property.Data.SingleItem -> data.item?.title ?: ""
        is MyProfile.Property.Data.Location -> data.item?.title ?: ""
        null -> ""
    }
    // An empty key counts as no selection, so selectedId becomes null rather than "".
    val selectedId = (property?.data as? MyProfile.Property.Data.SingleItem)?.item?.key?.takeIf { it.isNotEmpty() }
    val selection = when (val data = dictProperty?.data) {
        is PropertyData.SelectableDate -> {
            // The saved timestamp wins, and the dictionary's default value is used when the
            // property is absent or is not a Date.
            val date = property?.let { it.data as? MyProfile.Property.Data.Date }?.timestamp ?: data.value
            EditPropertyType.Date(date, data.minDate, data.maxDate)
        }
        is PropertyData.SelectableDimension -> {
            // Ids are compared as integer strings, so a value of 175.0 becomes "175". If the saved
            // Dimension has no item, selectedId is null and no option is marked.
            val selectedId = if (property?.data is MyProfile.Property.Data.Dimension) {
                (property.data as MyProfile.Property.Data.Dimension).item?.id?.toString()
            } else {
                // selectedIndex must be a valid index into values, and titles needs at least as
                // many entries as values.
                data.values[data.selectedIndex].toInt().toString()
            }
            EditPropertyType.Dimension(
                value = data.values[data.selectedIndex].toInt().toString(),
                options = data.values.mapIndexed { index, it ->
                    Item(it.toInt().toString(), data.titles[index], null, selected = it.toInt().toString() == selectedId)
                }
            )
        }
        is PropertyData.SelectableMultiple -> {
            // An option is selected when the saved Items list holds an item with the same id.
            val options = data.items.map { item ->
                Item(
                    item.id.toString(),
                    item.title,
                    item.key,
                    selected = property?.data is MyProfile.Property.Data.Items &&
                        (property.data as MyProfile.Property.Data.Items).items.firstOrNull { it.id == item.id } != null
                )
            }
            // A missing minCount means no minimum and becomes 0.
            EditPropertyType.Multiselect(options, data.minCount ?: 0, data.maxCount)
        }
        is PropertyData.SelectableSingle -> {
            EditPropertyType.Select(
                options = data.items.map { item ->
                    Item(item.id.toString(), item.title, item.key, selected = (property?.data as? MyProfile.Property.Data.SingleItem)?.item?.id == item.id)
                },
                isRequired = data.isRequired,
                showKey = propertyId == PropertyId.CountryBorn
            )
        }
        is PropertyData.Text -> (property?.data as? MyProfile.Property.Data.Text)?.let {
            EditPropertyType.Text(it.text)
        }
        // The Text and Location editors are built only when the saved data has the matching type,
        // and otherwise selection is null.
        PropertyData.Location -> (property?.data as? MyProfile.Property.Data.Location)?.let {
            EditPropertyType.Location(it.item?.id)
        }
        null -> null
    }
    // isPropertyUpdated is true when propertyId appears in state.propertyIds.
    uiFlow.emit(
        UiData(
            isVisible = isVisible,
            icon = icon,
            value = value,
            selectedId = selectedId,
            date = date,
            selectType = selection,
            isStoreEnabled = state.isEnabled,
            isPropertyUpdated = state.propertyIds.contains(propertyId)
        )
    )
}
