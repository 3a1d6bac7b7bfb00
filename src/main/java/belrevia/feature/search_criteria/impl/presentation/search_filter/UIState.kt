/*
 * Holds the search filter screen state, rebuilt whole by State.toUiState on each store update. The
 * top level carries the basic filters and the geo mode, and AdvancedCriteria groups the extended
 * filters. isLoading is true until filter data first arrives.
 */
package belrevia.feature.search_criteria.impl.presentation.search_filter

import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.my_profile_api.domain.models.entity.Units
import belrevia.feature.search_criteria.impl.presentation.common.Extra

internal data class UIState(
    val title: String,
    val tabSelectedIndex: Int,
    val geoSwitchVisible: Boolean,
    val withPhotoVisible: Boolean,
    val geo: Geo,
    val ageRange: Pair<Int, Int>,
    val geoId: Int,
    val geoTag: String,
    val withPhoto: Boolean,
    val extras: List<Extra?>,
    val advancedCriteria: AdvancedCriteria,
    val units: Units,
    val isLoading: Boolean,
) {
    /**
     * One geo mode applies at a time: Region goes with tab index 0 and Location with tab 1. Before
     * data loads it is Region with id 0 and an empty title.
     */
    internal sealed class Geo {
        // Region mode
        data class Region(val geoId: Int, val title: String, val regions: List<MyProfile.Property.Item> = emptyList()) : Geo()

        // Location mode
        data class Location(val distance: Int) : Geo()
    }

    /**
     * toUiState never sets heightRange or weightRange, so their defaults always apply. It sets
     * height and weight to 0..0 when there is no data.
     */
    internal data class AdvancedCriteria(
        val enabled: Boolean = false,
        val expirationDate: String = "",
        val heightTitle: String = "",
        val weightTitle: String  = "",
        val heightRange: Pair<Int, Int> = 140 to 220,
        val weightRange: Pair<Int, Int> = 30 to 149,
        val height: IntRange = 140..220,
        val weight: IntRange = 30..149,
        val education: Boolean = false,
        val noChildren: Boolean = false,
        val isVerify: Boolean = false,
        val isHot: Boolean = false,
        val personalBlock: List<Extra?> = listOf(),
        val habitsBlock: List<Extra?> = listOf(),
        val additionalBlock: List<Extra?> = listOf(),
        val counter: Int = 0,
        val resetButtonActive: Boolean = false,
    )
}
