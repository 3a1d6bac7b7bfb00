package belrevia.core.profile.api.domain.models

/**
 * One choice of a selectable property: the server's id, an optional caption and the shown value.
 */
data class DictionaryItem(
    val id: String,
    val caption: String?,
    val value: String,
)

/**
 * Property lists are equal when they hold the same ids with the same chosen ids, in any order.
 */
fun equalsProperties(first: List<Property.Value>, second: List<Property.Value>): Boolean =
    first.associate { it.id to it.ids.toSet() } == second.associate { it.id to it.ids.toSet() }
