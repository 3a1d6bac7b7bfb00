package belrevia.feature.widget_favorite_members.impl.presentation.large.auth

import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem

// Opens the fourth item of the list; the clicked position is ignored.
internal class AuthFourthItemClick(
    private val items: List<FavoriteWidgetItem>,
    private val onClickItem: (Int) -> Unit,
) : (Int) -> Unit {


    @Override
    public override fun invoke(position: Int): Unit = onFourthItemClick(position)
    private final fun onFourthItemClick(position: Int) {
        // getOrNull turns a tap on a list shorter than four into a no-op instead of throwing. Only
        // item.id is forwarded.
        items.getOrNull(3)?.let { item ->
            onClickItem(item.id)
        }
    }
}
