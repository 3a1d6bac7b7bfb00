package belrevia.core.utils.domain.models.my_profile

/**
 * One value of a profile property (or of the country of birth) as the server lists it; selected is
 * 1 for the member's choice.
 */
class PropertyList(
    var id: Int = 0,
    var title: String = "",
    var value: String = "",
    var selected: Int = 0,
) {
    constructor(title: String, selected: Int) : this(0, title, "", selected)

    constructor(other: PropertyList) : this(other.id, other.title, other.value, other.selected)
}
