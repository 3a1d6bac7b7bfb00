package belrevia.core.profile.api.domain.models

/**
 * Plain holder whose three fields are fixed at construction.
 */
public class Property(
    public val propertyId: PropertyId,
    public val title: String,
    public val propertyData: PropertyData
) {
    /** A dictionary entry is read by its id and data, as the profile's own properties are. */
    val id: PropertyId get() = propertyId
    val data: PropertyData get() = propertyData

    /**
     * A selectable property of the search filter: the chosen ids and their values joined for
     * display; minCount and maxCount bound how many may be chosen.
     */
    data class Value(
        val id: PropertyId,
        val caption: String,
        val value: String,
        val ids: List<String>,
        val minCount: Int,
        val maxCount: Int,
    ) {
        val propertyId: PropertyId get() = id
        val values: List<String> get() = ids
    }

    /**
     * A date property; timestamp is null while no date is set.
     */
    data class Date(
        val id: PropertyId,
        val caption: String,
        val timestamp: Long?,
    )
}
