package belrevia.core.profile.api.domain.models

/**
 * How a profile property's value is chosen; the editors of my_profile_impl give its kinds.
 */
sealed class PropertyData
