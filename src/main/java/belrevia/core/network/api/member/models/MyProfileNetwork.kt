package belrevia.core.network.api.member.models

import belrevia.core.network.api.common.GenderNetwork
import belrevia.core.utils.domain.models.Photo
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork
import belrevia.core.utils.rest.models.StatusResponseNetwork
import com.squareup.moshi.Json

/**
 * The answer of Member/GetMyProfile: the signed-in member's own profile.
 */
class MyProfileNetwork(
    @Json(name = "user") val user: MyProfileUserNetwork? = null,
) : StatusResponseNetwork()

/**
 * abonement_status is "paid" while a subscription is paid; advanced_search_till_timestamp (s) is
 * when a bought advanced search ends; marketing_offer is the paywall the server offers the member.
 */
class MyProfileUserNetwork(
    @Json(name = "member_id") val memberId: Int? = null,
    @Json(name = "balance") val balance: Int? = null,
    @Json(name = "gender") val gender: GenderNetwork? = null,
    @Json(name = "units") val units: String? = null,
    @Json(name = "app_default_search_cols") val searchColumns: Int? = null,
    @Json(name = "abonement_status") val abonementStatus: String? = null,
    @Json(name = "advanced_search_till_timestamp") val advancedSearchTill: Long? = null,
    @Json(name = "search_criteria") val searchCriteria: MyProfileSearchCriteriaNetwork? = null,
    @Json(name = "marketing_offer") val marketingOffer: PopupItemNetwork? = null,
    @Json(name = "photos") val photos: List<Photo>? = null,
    @Json(name = "main_photo") val mainPhoto: Photo? = null,
    @Json(name = "properties") val properties: List<MyPropertyNetwork>? = null,
)

/**
 * One of the member's properties: type is date, items, text, dimension, single or location; a
 * date's timestamp is in ms.
 */
class MyPropertyNetwork(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "timestamp") val timestamp: Long? = null,
    @Json(name = "items") val items: List<PropertyItemNetwork>? = null,
)

class PropertyItemNetwork(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "key") val key: String? = null,
)

/**
 * The simple search criteria under the keys MemberProfile/UpdateSearchCriteria sends them.
 */
class MyProfileSearchCriteriaNetwork(
    @Json(name = "age_min") val ageMin: Int? = null,
    @Json(name = "age_max") val ageMax: Int? = null,
    @Json(name = "geo_look") val geoLook: Int? = null,
    @Json(name = "geo_look_title") val geoLookTitle: String? = null,
)
