package belrevia.feature.profile.api.domain.profile_store.models

/**
 * The polls a member answered, page by page; hasMore tells whether another page can be asked for.
 */
data class Polls(
    val items: List<Poll>,
    val hasMore: Boolean,
) {
    data class Poll(
        val pollId: Int,
        val title: String,
        val answer: String,
        val photoUrl: String?,
    )
}
