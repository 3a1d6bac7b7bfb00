/*
 * Holds one snapshot of search filter settings and counts how many of them narrow the search:
 * narrowed height or weight ranges, true flags, and non-empty entries for a fixed set of property
 * ids each add one.
 */
package belrevia.feature.search_criteria.api.models

import belrevia.core.profile.api.domain.models.DictionaryItem
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.utils.domain.models.Gender

data class SearchFilterData(
    val geoType: GeoType,
    val userActivityType: UserActivityType,
    val gender: Gender,
    val geoId: Int,
    val geoTitle: String,
    val geoTag: String,
    val age: Pair<Int, Int>,
    val distance: Int,
    val withPhoto: Boolean,
    val noChildren: Boolean,
    val education: Boolean,
    val height: Pair<Int, Int>,
    val weight: Pair<Int, Int>,
    val isHot: Boolean,
    val isVerified: Boolean,
    val properties: List<Property.Value>,
    val dictionary: Map<PropertyId, List<DictionaryItem>>
) {
    sealed class GeoType{
        data object Location : GeoType()
        data object Region : GeoType()
    }
    sealed class UserActivityType{
        data object All : UserActivityType()
        data object Online : UserActivityType()
        data object Recently : UserActivityType()
    }

    // Number of filters that differ from their default values.
    fun countFilters(): Int {
        // geoType, userActivityType, gender, geo fields, age, distance and withPhoto never add to
        // the count.
        var count = 0
        // A change at either end counts once: (150, 219) adds 1, while (140, 219) and (130, 219)
        // add 0.
        if (height.first > 140 || height.second < 219) {
            count += 1
        }
        if (weight.first > 30 || weight.second < 149) {
            count += 1
        }
        if (education) {
            count += 1
        }
        if (noChildren) {
            count += 1
        }
        if (isHot) {
            count += 1
        }
        if (isVerified) {
            count += 1
        }
        // Each entry counts on its own, so two entries with the same listed id and non-empty
        // values add 2, and an entry with empty values or an unlisted id adds 0.
        count += properties.filter { it.values.isNotEmpty() }.filter {
            when (it.propertyId) {
                PropertyId.Car,
                PropertyId.CountryBorn ,
                PropertyId.Smoking ,
                PropertyId.Economic ,
                PropertyId.FoodType ,
                PropertyId.LivingConditions ,
                PropertyId.Nationality ,
                PropertyId.Regime ,
                PropertyId.ZodiacSign -> true

                else -> false
            }
        }.count()

        return count

    }
}
