package belrevia.core.utils.domain.models

/**
 * What a measured value is: a body size (height, in cm or ft/in) or a weight (kg or lb).
 */
enum class Dimension {
    Size,
    Weight,
}
