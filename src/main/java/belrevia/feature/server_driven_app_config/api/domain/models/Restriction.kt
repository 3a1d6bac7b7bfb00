package belrevia.feature.server_driven_app_config.api.domain.models

import belrevia.core.utils.domain.models.Gender

/**
 * Who may use a verify method: a member of gender looking for lookGender, aged within ageRange
 * (both ends included).
 */
data class Restriction(
    val gender: Gender?,
    val lookGender: Gender?,
    val ageRange: Pair<Int, Int>,
)
