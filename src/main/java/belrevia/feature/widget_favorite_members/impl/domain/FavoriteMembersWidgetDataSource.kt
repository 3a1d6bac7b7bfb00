package belrevia.feature.widget_favorite_members.impl.domain

import belrevia.core.network.api.domain.models.core.EntityWrapper
import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteMembersWidgetItem
import io.reactivex.Observable

/** The signed-in member's favourites, as the server lists them. */
interface FavoriteMembersWidgetDataSource {
    fun observeFavoriteMembers(): Observable<EntityWrapper<List<FavoriteMembersWidgetItem>>>
}
