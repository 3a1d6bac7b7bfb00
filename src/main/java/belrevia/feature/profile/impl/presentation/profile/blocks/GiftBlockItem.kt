package belrevia.feature.profile.impl.presentation.profile.blocks

/**
 * A gift the member received, as the gifts block shows it: the thumbnail in the row, and in the
 * popup the sender's avatar (or the placeholder of the sender's gender), title and subtitle. A
 * private gift shows only its title.
 */
data class GiftBlockItem(
    val id: Int,
    val thumbnailUrl: String,
    val isPrivate: Boolean,
    val isMale: Boolean,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
)
