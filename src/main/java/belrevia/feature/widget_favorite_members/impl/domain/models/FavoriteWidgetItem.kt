package belrevia.feature.widget_favorite_members.impl.domain.models

/** The large design's name for a favourite the worker saved. */
typealias FavoriteWidgetItem = FavoriteMembersWidgetItem
