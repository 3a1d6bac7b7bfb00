package belrevia.core.profile.api.domain.models

/**
 * Plain holder whose three fields are fixed at construction.
 */
public class Property(
    public val propertyId: PropertyId,
    public val title: String,
    public val propertyData: PropertyData
)
