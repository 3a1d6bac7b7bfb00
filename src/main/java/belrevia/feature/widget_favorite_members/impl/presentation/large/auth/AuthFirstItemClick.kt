package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem

// Opens the first item of the list; the clicked position is ignored.
internal class AuthFirstItemClick(
    private val items: List<FavoriteWidgetItem>,
    private val onClickItem: (Int) -> Unit,
) : (Int) -> Unit {


    @Override
    public override fun invoke(position: Int): Unit = onFirstItemClick(position)
    private final fun onFirstItemClick(position: Int) {
        // getOrNull turns a tap on an empty list into a no-op instead of throwing. Only item.id is
        // forwarded.
        items.getOrNull(0)?.let { item ->
            onClickItem(item.id)
        }
    }
}
