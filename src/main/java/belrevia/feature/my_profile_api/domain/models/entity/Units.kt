package belrevia.feature.my_profile_api.domain.models.entity

/**
 * Units of height and weight; Mixed shows British with metric in parentheses.
 */
enum class Units {
    Metric,
    British,
    Mixed,
}
