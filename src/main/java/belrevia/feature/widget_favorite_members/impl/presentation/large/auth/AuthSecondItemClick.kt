package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem

// Opens the second item of the list; the clicked position is ignored.
internal class AuthSecondItemClick(
    private val items: List<FavoriteWidgetItem>,
    private val onClickItem: (Int) -> Unit,
) : (Int) -> Unit {


    @Override
    public override fun invoke(position: Int): Unit = onSecondItemClick(position)
    private final fun onSecondItemClick(position: Int) {
        // getOrNull turns a tap on a list shorter than two into a no-op instead of throwing. Only
        // item.id is forwarded.
        items.getOrNull(1)?.let { item ->
            onClickItem(item.id)
        }
    }
}
