package belrevia.feature.like_or_not.api.domain.models

/**
 * A photo of a game-of-sympathy member: the full picture and its small copy.
 */
class Photo(val url: String, val thumbUrl: String)
