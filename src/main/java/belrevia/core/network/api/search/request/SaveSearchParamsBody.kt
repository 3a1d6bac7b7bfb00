/*
 * Turns a search filter into the form fields for saveSearchParams. toRequestBody pairs each
 * property with its wire key and converts the gender and the flags to numbers. It then hands the
 * map to toRequestFields, which produces the string values.
 */
package belrevia.core.network.api.search.request

import belrevia.core.network.impl.retrofit.toRequestFields
import belrevia.core.utils.domain.models.Gender

/**
 * The search filter as SearchApiService.saveSearchParams sends it; a null list is left out.
 */
class SaveSearchParamsBody(
    val ageFrom: Int,
    val ageTo: Int,
    val locId: Int,
    val toGender: Gender,
    val timeFilter: Int,
    val withPhotoFlag: Boolean,
    val sortLocation: Boolean,
    val distance: Int,
    val lookTarget: List<String>,
    val gayLookTarget: List<String>?,
    val gayHivStatus: List<String>?,
    val isHotFlag: Boolean,
    val heightFrom: Int,
    val heightTo: Int,
    val weightFrom: Int,
    val weightTo: Int,
    val verifiedFlag: Boolean,
    val educationFlag: Boolean,
    val childrenFlag: Boolean,
    val countryBorn: List<String>,
    val smoking: List<String>,
    val regime: List<String>,
    val foodType: List<String>,
    val zodiacSign: List<String>,
    val car: List<String>,
    val livingConditions: List<String>,
    val economicStatus: List<String>,
    val nationality: List<String>,
) {
    /**
     * Some wire keys differ from the property names: locId goes as loc_id (read back as
     * SearchParams.searchingId), timeFilter as user_activity, sortLocation as geo_type,
     * economicStatus as economic. gender is 1 only for Gender.Male and 2 for any other value. Ints
     * and lists pass to toRequestFields unchanged.
     */
    fun toRequestBody(): Map<String, String> = mapOf(
        "age_from" to ageFrom,
        "age_to" to ageTo,
        "loc_id" to locId,
        "gender" to if (toGender == Gender.Male) 1 else 2,
        "user_activity" to timeFilter,
        "only_with_photo" to withPhotoFlag.flag(),
        "geo_type" to sortLocation.flag(),
        "distance" to distance,
        "look_target" to lookTarget,
        "gay_look_target" to gayLookTarget,
        "gay_hiv_status" to gayHivStatus,
        "is_hot" to isHotFlag.flag(),
        "height_from" to heightFrom,
        "height_to" to heightTo,
        "weight_from" to weightFrom,
        "weight_to" to weightTo,
        "verified" to verifiedFlag.flag(),
        "education" to educationFlag.flag(),
        "has_child" to childrenFlag.flag(),
        "country_born" to countryBorn,
        "smoking" to smoking,
        "regime" to regime,
        "food_type" to foodType,
        "zodiac_sign" to zodiacSign,
        "car" to car,
        "living_conditions" to livingConditions,
        "economic" to economicStatus,
        "nationality" to nationality,
    ).toRequestFields()

    /**
     * Example: withPhotoFlag true sends only_with_photo 1. sortLocation true sends geo_type 1,
     * which SearchParams treats as nearby search.
     */
    private fun Boolean.flag() = if (this) 1 else 0
}
