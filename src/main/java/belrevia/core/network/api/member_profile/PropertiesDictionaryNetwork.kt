package belrevia.core.network.api.member_profile

import belrevia.core.network.api.member.models.PropertyItemNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * The answer of MemberProfile/GetPropertiesDictionary: how each property of the member's profile
 * is edited, and the regions a location is picked from.
 */
class PropertiesDictionaryNetwork(
    @Json(name = "properties") val properties: List<DictionaryPropertyNetwork>? = null,
    @Json(name = "regions") val regions: List<PropertyItemNetwork>? = null,
) : StatusResponseNetwork()

/**
 * type is date, dimension, multiple, single, text or location; dates are in ms.
 */
class DictionaryPropertyNetwork(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "is_active") val isActive: Boolean = true,
    @Json(name = "value") val value: Long? = null,
    @Json(name = "min_date") val minDate: Long? = null,
    @Json(name = "max_date") val maxDate: Long? = null,
    @Json(name = "values") val values: List<Double>? = null,
    @Json(name = "titles") val titles: List<String>? = null,
    @Json(name = "selected_index") val selectedIndex: Int = 0,
    @Json(name = "items") val items: List<PropertyItemNetwork>? = null,
    @Json(name = "min_count") val minCount: Int? = null,
    @Json(name = "max_count") val maxCount: Int? = null,
    @Json(name = "is_required") val isRequired: Boolean = false,
)
