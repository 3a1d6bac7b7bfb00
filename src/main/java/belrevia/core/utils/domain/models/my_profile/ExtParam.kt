package belrevia.core.utils.domain.models.my_profile

/**
 * One property of the member's profile as the server sends it: its type ("single" picks one value of
 * propertyList, others may pick several) and the values with the member's choice marked.
 */
class ExtParam(
    var propertyId: String = "",
    var type: String = "",
    var propertyList: MutableList<PropertyList> = ArrayList(),
) {
    /** A copy whose values are copies too, so a caller may add to them. */
    constructor(other: ExtParam) : this(
        other.propertyId, other.type,
        other.propertyList.mapTo(ArrayList()) { PropertyList(it) },
    )

    val singleSelectedValue: PropertyList?
        get() = propertyList.firstOrNull { it.selected == 1 }

    companion object {
        @JvmStatic
        fun hasSelectedValue(values: List<PropertyList>?): Boolean = values.orEmpty().any { it.selected == 1 }
    }
}
