package belrevia.feature.like_or_not.api.domain.models

/**
 * What a like came to: given (isMatch when the member had liked back already), or refused
 * because no like is left.
 */
sealed class LikeResult {
    data class Done(val isMatch: Boolean) : LikeResult()
    data object Lock : LikeResult()
}
