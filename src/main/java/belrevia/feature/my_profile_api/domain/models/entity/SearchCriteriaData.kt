package belrevia.feature.my_profile_api.domain.models.entity

import belrevia.core.profile.api.domain.models.DictionaryItem

/**
 * The simple search criteria of the member's profile: age range, region to look in and the look
 * targets, each a chosen selection with the choices it is made from.
 */
data class SearchCriteriaData(
    val ageRange: Pair<Int, Int>,
    val ageLimits: Pair<Int, Int>,
    val geoLook: Int,
    val geoLookTitle: String,
    val lookTarget: Pair<Selection, List<DictionaryItem>>?,
    val gayLookTarget: Pair<Selection, List<DictionaryItem>>?,
) {
    /**
     * ids are the chosen DictionaryItem ids.
     */
    data class Selection(val ids: List<String>)
}
