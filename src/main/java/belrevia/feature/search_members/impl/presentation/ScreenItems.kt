package belrevia.feature.search_members.impl.presentation

import android.content.Context
import belrevia.feature.search_members.R

/**
 * The geo type tabs, in the order of SearchMembersStore.Intent.SelectGeoType's index (region,
 * nearby); they carry no counter.
 */
internal fun Context.getTabs(): List<Pair<String, Int>> = listOf(
    getString(R.string.geo_type_region) to 0,
    getString(R.string.geo_type_location) to 0,
)

/** The activity choices, in the order of SelectActivity's index (all, recently, online). */
internal fun Context.getDropdownItems(): List<String> = listOf(
    getString(R.string.active_filter_all),
    getString(R.string.active_filter_recently),
    getString(R.string.active_filter_online),
)
