/*
 * Turns the search parameters returned by the network into the search filter model. toPropertyList
 * reads each property either as a date or as a single/multiple choice with its checked items.
 * toDictionaryMap collects the selectable items of each choice property, keyed by property id.
 * toSearchFilterData combines the choice values with the scalar parameters and fills defaults
 * where a value is missing. Inside each mapper a malformed property throws, is caught and becomes
 * null, so it is dropped without failing the rest.
 */
package belrevia.feature.search_criteria.impl.data.search_filter

import android.os.ParcelFormatException
import belrevia.core.network.api.search.models.SearchParamsNetwork
import belrevia.core.profile.api.domain.models.DictionaryItem
import belrevia.core.profile.api.domain.models.Property
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.profile.api.domain.models.toPropertyId
import belrevia.core.utils.parseToTimestamp
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.search_criteria.api.models.SearchFilterData

/**
 * A null list yields an empty map.
 */
internal fun List<SearchParamsNetwork.Property>?.toDictionaryMap(): Map<PropertyId, List<DictionaryItem>> {
    this ?: return emptyMap()

    // If two entries share a property id, toMap keeps the later one.
    return mapNotNull {
        try {
            val propertyId = it.id.toPropertyId() ?: throw ParcelFormatException()
            val type = it.type
            // Types other than single or multiple, and unknown ids, drop the entry.
            if (type != "single" && type != "multiple") throw ParcelFormatException()

            // Items missing a value or id are removed, while a missing items list drops the whole
            // property.
            val items =
                it.items?.filter { it.value?.isNotEmpty() == true && it.id != null }
                    ?: throw ParcelFormatException()
            // The filter above ensures id and value are non-null here.
            val properties = items.map {
                DictionaryItem(
                    id = it.id!!,
                    caption = it.caption,
                    value = it.value!!
                )
            }

            propertyId to properties
        } catch (e: Exception) {
            null
        }
    }.toMap()
}

/**
 * Returns Property.Date and Property.Value objects as Any, so callers filter by type; a null list
 * yields an empty list.
 */
internal fun List<SearchParamsNetwork.Property>?.toPropertyList(): List<Any> {
    this ?: return listOf()

    return mapNotNull {
        try {
            val propertyId = it.id.toPropertyId() ?: throw ParcelFormatException()
            // A missing caption becomes an empty string instead of dropping the property.
            val caption = it.caption ?: ""
            val type = it.type

            when (type) {
                "date" -> {
                    // Only the first item's date is read; with no item or no date the timestamp
                    // stays null. If parsing throws, the catch below drops the property.
                    val item = it.items?.firstOrNull()
                    val date = item?.date
                    val timeStamp = if(item != null && date != null) {
                        date.parseToTimestamp("yyyy-MM-dd")
                    } else null

                    Property.Date(
                        id = propertyId,
                        caption = caption,
                        timestamp = timeStamp
                    )
                }
                "single", "multiple" -> {
                    // Only checked items with a non-empty value and an id count.
                    val items =
                        it.items?.filter { it.checked == 1 && it.value?.isNotEmpty() == true && it.id != null }
                    // Example: checked values "Yes" and "No" give "Yes, No". A null items list
                    // gives an empty value and no ids, unlike the dictionary, which drops the
                    // property.
                    val value = items?.joinToString(separator = ", ") { it.value!! } ?: ""
                    val ids = items?.mapNotNull { it.id } ?: emptyList()

                    Property.Value(
                        id = propertyId,
                        caption = caption,
                        value = value,
                        ids = ids,
                        0,
                        10
                    )
                }
                else -> throw ParcelFormatException()
            }
        } catch (e: Exception) {
            null
        }
    }
}

/**
 * When isG is true, two more property ids are allowed into the result.
 */
internal fun SearchParamsNetwork.toSearchFilterData(isG: Boolean): SearchFilterData {
    // Date properties are discarded here, so only choice values reach the filter.
    val propertyList = searchParams?.properties.toPropertyList()
        .filterIsInstance<Property.Value>()
    // Any code other than 1, including a missing one, means Region.
    val geoType = when (searchParams?.geoType) {
        1 -> {
            SearchFilterData.GeoType.Location
        }
        else -> {
            SearchFilterData.GeoType.Region
        }
    }
    val userActivityType = when (searchParams?.userActivity) {
        1 -> {
            SearchFilterData.UserActivityType.Online
        }
        2 -> {
            SearchFilterData.UserActivityType.Recently
        }
        else -> {
            SearchFilterData.UserActivityType.All
        }
    }
    // A missing or unknown gender code falls back to Male, just like code 1.
    val gender = when (searchParams?.gender) {
        1 -> {
            Gender.Male
        }
        2 -> {
            Gender.Female
        }
        else -> {
            Gender.Male
        }
    }
    val searchingId = searchParams?.searchingId ?: 0
    val distance = searchParams?.distance ?: 0
    val distanceLat = searchParams?.geoLat ?: ""
    val distanceLng = searchParams?.geoLng ?: ""
    // Missing ages default to 18 and 90.
    val age = (searchParams?.ageFrom ?: 18) to (searchParams?.ageTo ?: 90)
    val onlyWithPhoto = searchParams?.onlyWithPhoto == 1
    // Zero counts as unset: heightFrom 0 and heightTo 180 give 140 to 180.
    val height = (searchParams?.heightFrom?.takeIf { it != 0 } ?: 140) to (searchParams?.heightTo
        ?.takeIf { it != 0 } ?: 219)
    val weight = (searchParams?.weightFrom?.takeIf { it != 0 } ?: 30) to (searchParams?.weightTo?.takeIf { it != 0 } ?: 149)
    val hasChild = searchParams?.hasChild == 1
    val hideSmoking = searchParams?.hideSmoking == 1
    val hideAlcohol = searchParams?.hideAlcohol == 1
    val useDistance = searchParams?.distanceType == 2

    // Keeps only values whose id is in the allowed list, preserving the network order; the list is
    // rebuilt for each property.
    val filterPropertyList = propertyList
        .filter {
            mutableListOf<PropertyId>().apply {
                if (isG) {
                    addAll(
                        listOf(
                            PropertyId.GayLookTarget,
                            PropertyId.GayHivStatus,
                        )
                    )
                }
                addAll(
                    listOf(
                        PropertyId.LookTarget,
                        PropertyId.Smoking,
                        PropertyId.CountryBorn,
                        PropertyId.FoodType,
                        PropertyId.Economic,
                        PropertyId.Regime,
                        PropertyId.Car,
                        PropertyId.LivingConditions,
                        PropertyId.Nationality,
                        PropertyId.ZodiacSign,
                    )
                )
            }.contains(it.id)
        }
    // Built from the full property list, so it also holds dictionaries for properties that the
    // filter above removed.
    val dictionary = searchParams?.properties.toDictionaryMap()
    return SearchFilterData(
        geoType = geoType,
        userActivityType = userActivityType,
        gender = gender,
        geoId = searchingId,
        geoTitle = searchParams?.geoTitle ?: "",
        geoTag = searchParams?.geoTag ?: "",
        age = age,
        distance = distance,
        withPhoto = onlyWithPhoto,
        noChildren = hasChild,
        education = searchParams?.education == 1,
        height = height,
        weight = weight,
        isHot = searchParams?.isHot == 1,
        isVerified = searchParams?.verified == 1,
        properties = filterPropertyList,
        dictionary = dictionary,
    )
}
