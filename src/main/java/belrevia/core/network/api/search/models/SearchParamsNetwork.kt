/*
 * Moshi shape of the GetSearchParams answer. It holds a saved filter with numeric and text
 * settings, plus a list of properties, each offering selectable items. Every scalar key that
 * SaveSearchParamsBody sends appears in SearchParams too, so the two must change together.
 * Coordinates arrive as strings that the reader has to parse, and nothing here checks ranges such
 * as age_from against age_to.
 */
package belrevia.core.network.api.search.models

import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * searchParams is nullable, so callers need a default filter when the answer carries none.
 */
class SearchParamsNetwork(
    @Json(name = "search_params") val searchParams: SearchParams? = null,
) : StatusResponseNetwork() {

    /**
     * The saved search filter; flags are 1 or 0, geo_type 1 is nearby search.
     */
    class SearchParams(
        @Json(name = "geo_type") val geoType: Int? = null,
        @Json(name = "user_activity") val userActivity: Int? = null,
        @Json(name = "gender") val gender: Int? = null,
        @Json(name = "loc_id") val searchingId: Int? = null,
        @Json(name = "loc_title") val geoTitle: String? = null,
        @Json(name = "loc_tag") val geoTag: String? = null,
        @Json(name = "distance") val distance: Int? = null,
        @Json(name = "distance_type") val distanceType: Int? = null,
        @Json(name = "geo_lat") val geoLat: String? = null,
        @Json(name = "geo_lng") val geoLng: String? = null,
        @Json(name = "age_from") val ageFrom: Int? = null,
        @Json(name = "age_to") val ageTo: Int? = null,
        @Json(name = "only_with_photo") val onlyWithPhoto: Int? = null,
        @Json(name = "height_from") val heightFrom: Int? = null,
        @Json(name = "height_to") val heightTo: Int? = null,
        @Json(name = "weight_from") val weightFrom: Int? = null,
        @Json(name = "weight_to") val weightTo: Int? = null,
        @Json(name = "has_child") val hasChild: Int? = null,
        @Json(name = "education") val education: Int? = null,
        @Json(name = "is_hot") val isHot: Int? = null,
        @Json(name = "verified") val verified: Int? = null,
        @Json(name = "hide_smoking") val hideSmoking: Int? = null,
        @Json(name = "hide_alcohol") val hideAlcohol: Int? = null,
        @Json(name = "properties") val properties: List<Property>? = null,
    )

    /**
     * type is "single", "multiple" or "date"; a checked item has checked 1.
     */
    class Property(
        @Json(name = "id") val id: String? = null,
        @Json(name = "caption") val caption: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "items") val items: List<Item>? = null,
    )

    /**
     * One selectable value of a Property. id and caption identify and label it, and value and date
     * carry its data. checked is an Int, so test it against 1 rather than treating it as a
     * Boolean.
     */
    class Item(
        @Json(name = "id") val id: String? = null,
        @Json(name = "caption") val caption: String? = null,
        @Json(name = "value") val value: String? = null,
        @Json(name = "checked") val checked: Int? = null,
        @Json(name = "date") val date: String? = null,
    )
}
