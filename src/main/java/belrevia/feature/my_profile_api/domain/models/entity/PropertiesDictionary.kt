package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.profile.api.domain.models.Property

/**
 * How the member's properties are edited, and the regions a location is picked from.
 */
data class PropertiesDictionary(
    val properties: List<Property>,
    val regions: List<MyProfile.Property.Item>,
)
