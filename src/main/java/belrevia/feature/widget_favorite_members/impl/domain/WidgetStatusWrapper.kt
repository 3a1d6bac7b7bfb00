package belrevia.feature.widget_favorite_members.impl.domain

import belrevia.feature.widget_favorite_members.impl.domain.models.FavoriteMembersWidgetItem
import kotlinx.serialization.Serializable

/**
 * The favourite-members widget's status, kept as JSON between worker runs and widget updates.
 */
@Serializable
data class WidgetStatusWrapper(val status: Status) {

    @Serializable
    sealed class Status {
        @Serializable
        data object Loading : Status()

        @Serializable
        data object NoResult : Status()

        @Serializable
        data object NotAuthorized : Status()

        @Serializable
        data object Error : Status()

        /** Up to four favourites; photoUrl holds the local copy of the photo when there is one. */
        @Serializable
        data class Success(val items: List<FavoriteMembersWidgetItem>) : Status()
    }
}
