/*
 * Extension helpers for filter data: equalsFilters decides whether two filter snapshots select the
 * same search, and findPropertyValues fetches one property's values from a list.
 */
package belrevia.feature.search_criteria.api.models

import android.util.Log
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.equalsProperties

fun SearchFilterData.equalsFilters(other: SearchFilterData): Boolean {
    // Fields are checked in a fixed order, and the first mismatch logs its step number (1 for
    // geoType through 14 for properties) and returns false. geoTitle, geoTag and dictionary are
    // never compared, so filters that differ only there count as equal.
    return if (geoType!= other.geoType) {
        Log.e("SearchFilterData.equalsFilters", "1")
        false
    } else if (userActivityType != other.userActivityType) {
        Log.e("SearchFilterData.equalsFilters", "2")
        false
    } else if (gender != other.gender) {
        Log.e("SearchFilterData.equalsFilters", "3")
        false
    } else if (geoId != other.geoId) {
        Log.e("SearchFilterData.equalsFilters", "4")
        false
    } else if (age != other.age) {
        Log.e("SearchFilterData.equalsFilters", "5")
        false
    } else if (distance != other.distance) {
        Log.e("SearchFilterData.equalsFilters", "6")
        false
    } else if (withPhoto != other.withPhoto) {
        Log.e("SearchFilterData.equalsFilters", "7")
        false
    } else if (noChildren != other.noChildren) {
        Log.e("SearchFilterData.equalsFilters", "8")
        false
    } else if (education != other.education) {
        Log.e("SearchFilterData.equalsFilters", "9")
        false
    } else if (height != other.height) {
        // Only the height step logs both values, e.g. "10 (140, 219) and (150, 219)".
        Log.e("SearchFilterData.equalsFilters", "10 $height and ${other.height}")
        false
    } else if (weight != other.weight) {
        Log.e("SearchFilterData.equalsFilters", "11")
        false
    } else if (isHot != other.isHot) {
        Log.e("SearchFilterData.equalsFilters", "12")
        false
    } else if (isVerified != other.isVerified) {
        Log.e("SearchFilterData.equalsFilters", "13")
        false
    } else if (!equalsProperties(properties,other.properties)) {
        Log.e("SearchFilterData.equalsFilters", "14")
        false
    } else {
        true
    }
}

/**
 * Uses the first entry with a matching id, and both a missing id and an entry with no values give
 * an empty list.
 */
fun List<Property.Value>.findPropertyValues(propertyId: PropertyId): List<String> =
    this.find { it.propertyId == propertyId }?.values ?: emptyList()
