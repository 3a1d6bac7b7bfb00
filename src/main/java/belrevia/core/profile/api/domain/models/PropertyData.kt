package belrevia.core.profile.api.domain.models

/**
 * How a profile property's value is chosen; the editors of my_profile_impl give its kinds. An
 * inactive entry is one the member may not edit now.
 */
sealed class PropertyData {
    open val isActive: Boolean = true

    /** A date between [minDate] and [maxDate] (ms); [value] is the one offered first. */
    data class SelectableDate(override val isActive: Boolean, val value: Long?, val minDate: Long?, val maxDate: Long?) : PropertyData()

    /** A measure: [values] with their [titles]; [selectedIndex] is offered first. */
    data class SelectableDimension(override val isActive: Boolean, val values: List<Double>, val titles: List<String>, val selectedIndex: Int) : PropertyData()

    data class SelectableMultiple(override val isActive: Boolean, val items: List<Item>, val minCount: Int?, val maxCount: Int?) : PropertyData()

    data class SelectableSingle(override val isActive: Boolean, val items: List<Item>, val isRequired: Boolean) : PropertyData()

    data class Text(override val isActive: Boolean) : PropertyData()

    data object Location : PropertyData()

    /** One choice of a selectable property: [key] is a code some show (a country's). */
    data class Item(val id: Int, val title: String, val key: String?)
}
