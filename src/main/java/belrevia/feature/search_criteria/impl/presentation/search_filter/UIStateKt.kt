/*
 * Maps the search filter store state into UIState for display. toUiState reads searchFilterData
 * and falls back to a default for each field when it is null. It resolves titles and unit labels
 * through Resources. It builds the property rows with collectExtras, which picks, highlights and
 * orders properties by fixed id lists. Each call depends only on the state and resources it is
 * given and returns a new UIState.
 */
package belrevia.feature.search_criteria.impl.presentation.search_filter

import android.content.res.Resources
import belrevia.core.profile.api.domain.models.PropertyId
import belrevia.core.resources.R
import belrevia.core.utils.format
import belrevia.core.utils.domain.models.Gender
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.search_criteria.api.SearchFilterStore.State
import belrevia.feature.search_criteria.api.models.AdvancedFilterStatus
import belrevia.feature.search_criteria.api.models.SearchFilterData
import belrevia.feature.search_criteria.impl.presentation.common.Extra
import belrevia.feature.search_criteria.impl.presentation.common.toExtra

/**
 * Keeps only properties whose id is in order, turns each into an Extra with its dictionary entry,
 * and sorts them by position in order. A null searchFilterData gives an empty list. For order
 * [Smoking, FoodType, Regime] and properties [Regime, Smoking], the result is Smoking then Regime;
 * ids missing from order are dropped.
 */
private fun collectExtras(
    searchFilterData: SearchFilterData?,
    order: List<PropertyId>,
    needFilledProperties: List<PropertyId>,
    filledProperties: List<PropertyId>
): List<Extra> = searchFilterData?.properties
    ?.filter { order.contains(it.id) }
    ?.map {
        // The dictionary may have no entry for this id; property is then null and is passed on as
        // it is.
        val property = searchFilterData.dictionary[it.id]

        // A row is highlighted when its id is among the properties that need filling but not among
        // those already filled.
        it.toExtra(
            property = property,
            isHighlighted = needFilledProperties.contains(it.id) && filledProperties.contains(it.id).not()
        )
    }
    ?.sortedBy { order.indexOf(it.propertyId) } ?: emptyList()


internal fun State.toUiState(resources: Resources): UIState {
    // A null searchFilterData is treated as the first fetch and becomes isLoading.
    val firstFetching = searchFilterData == null

    // The format string is picked by the state's gender, and its one argument by the filter data's
    // gender, which is empty until data loads.
    val title = resources.getString(
        when (gender) {
            Gender.Male -> R.string.E
            Gender.Female -> R.string.D
        },
        when (searchFilterData?.gender) {
            Gender.Male -> resources.getString(R.string.O)
            Gender.Female -> resources.getString(R.string.P)

            null -> ""
        }
    )

    // A missing geo type falls back to the Region tab, matching the null branch of geo below.
    val selectedTabIndex = when (searchFilterData?.geoType) {
        SearchFilterData.GeoType.Region -> 0
        SearchFilterData.GeoType.Location -> 1
        null -> 0
    }

    val geoSwitchVisible = mode is State.Mode.Search
    val withPhotoVisible = mode is State.Mode.Search

    val geo = when (searchFilterData?.geoType) {
        // A non-null geoType means searchFilterData was read as non-null, so checkNotNull passes
        // here.
        SearchFilterData.GeoType.Region ->
            UIState.Geo.Region(
                geoId = checkNotNull(searchFilterData).geoId,
                title = checkNotNull(searchFilterData).geoTitle,
                regions = regions
            )
        SearchFilterData.GeoType.Location ->
            UIState.Geo.Location(
                distance = checkNotNull(searchFilterData).distance
            )
        null ->
            UIState.Geo.Region(
                geoId = 0,
                title = ""
            )
    }

    val ageRange = searchFilterData?.age?.let { it.first to it.second } ?: (18 to 90)

    val geoId = searchFilterData?.geoId ?: 0

    val geoTag = searchFilterData?.geoTag ?: ""

    val withPhoto = searchFilterData?.withPhoto ?: false

    // Each of these three rows comes from a single-id list, so firstOrNull gives the row, or null
    // when the data lacks that property. listOfNotNull below then keeps zero to three rows.
    val looksFor = collectExtras(searchFilterData, listOf(PropertyId.LookTarget), needFilledProperties, filledProperties).firstOrNull()

    val gayLooksFor = collectExtras(searchFilterData, listOf(PropertyId.GayLookTarget), needFilledProperties, filledProperties).firstOrNull()

    val gayHivStatus = collectExtras(searchFilterData, listOf(PropertyId.GayHivStatus), needFilledProperties, filledProperties).firstOrNull()

    val extras = listOfNotNull(
        looksFor,
        gayLooksFor,
        gayHivStatus
    )

    // Every status except Disabled enables the advanced block, and only ActivatedWithDate also
    // yields a date.
    val enabled = advancedFilterStatus !is AdvancedFilterStatus.Disabled

    val expirationDate = when (val status = advancedFilterStatus) {
        is AdvancedFilterStatus.ActivatedWithDate ->
            status.date.format("dd.MM.yyyy")
        else -> ""
    }

    val isHot = searchFilterData?.isHot ?: false

    // Mixed units show the British label followed by the metric one in parentheses, with no space
    // between them.
    val heightTitle = resources.getString(R.string.b0) + ", " + when (units) {
        Units.Metric -> resources.getString(R.string.p)
        Units.British -> resources.getString(R.string.q)
        Units.Mixed -> resources.getString(R.string.q) +
                "(" + resources.getString(R.string.p) + ")"
    }

    val weightTitle = resources.getString(R.string.c0) + ", " + when (units) {
        Units.Metric -> resources.getString(R.string.r)
        Units.British -> resources.getString(R.string.u)
        Units.Mixed -> resources.getString(R.string.u) +
                "(" + resources.getString(R.string.r) + ")"
    }

    // Without data, height and weight become 0..0 rather than the AdvancedCriteria defaults.
    val height = searchFilterData?.height?.let { it.first..it.second } ?: 0..0

    val weight = searchFilterData?.weight?.let { it.first..it.second } ?: 0..0

    val education = searchFilterData?.education ?: false

    val noChildren = searchFilterData?.noChildren ?: false

    val isVerify = searchFilterData?.isVerified ?: false

    // Each block lists its property ids in display order, and collectExtras sorts the rows to
    // match.
    val personalBlock =
        collectExtras(
            searchFilterData,
            listOf(
                PropertyId.CountryBorn,
            ),
            needFilledProperties,
            filledProperties
        )

    val habitsBlock =
        collectExtras(
            searchFilterData,
            listOf(
                PropertyId.Smoking,
                PropertyId.FoodType,
                PropertyId.Regime,
            ),
            needFilledProperties,
            filledProperties
        )

    val additionalBlock =
        collectExtras(
            searchFilterData,
            listOf(
                PropertyId.Economic,
                PropertyId.Car,
                PropertyId.LivingConditions,
                PropertyId.Nationality,
                PropertyId.ZodiacSign
            ),
            needFilledProperties,
            filledProperties
        )

    // The reset button is active exactly when counter is above zero, so without data they are 0
    // and false.
    val counter = searchFilterData?.countFilters() ?: 0

    val resetButtonActive = (searchFilterData?.countFilters() ?: 0) > 0

    val criteria = UIState.AdvancedCriteria(
        enabled = enabled,
        expirationDate = expirationDate,
        heightTitle = heightTitle,
        weightTitle = weightTitle,
        height = height,
        weight = weight,
        education = education,
        noChildren = noChildren,
        isVerify = isVerify,
        isHot = isHot,
        personalBlock = personalBlock,
        habitsBlock = habitsBlock,
        additionalBlock = additionalBlock,
        counter = counter,
        resetButtonActive = resetButtonActive,
    )

    return UIState(
        title = title,
        tabSelectedIndex = selectedTabIndex,
        geoSwitchVisible = geoSwitchVisible,
        withPhotoVisible = withPhotoVisible,
        geo = geo,
        ageRange = ageRange,
        geoId = geoId,
        geoTag = geoTag,
        withPhoto = withPhoto,
        extras = extras,
        advancedCriteria = criteria,
        units = units,
        isLoading = firstFetching
    )
}
