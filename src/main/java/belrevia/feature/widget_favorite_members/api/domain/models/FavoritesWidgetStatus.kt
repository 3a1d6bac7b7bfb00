package belrevia.feature.widget_favorite_members.api.domain.models

import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteWidgetItem

/** What the large favourites widget shows: a message (with its tap) or the favourites. */
sealed class FavoritesWidgetStatus {
    data object NeedAuth : FavoritesWidgetStatus()
    data object Loading : FavoritesWidgetStatus()
    data class NotResult(val message: String) : FavoritesWidgetStatus()
    data class ServiceError(val message: String) : FavoritesWidgetStatus()
    data class Success(val items: List<FavoriteWidgetItem>) : FavoritesWidgetStatus()
}
