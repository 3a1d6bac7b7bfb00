package belrevia.core.network.api.common

/**
 * A member's gender as the API sends it; GenderJsonAdapter reads it.
 */
data class Gender(
    val id: Int? = null,
    val title: String? = null,
)
