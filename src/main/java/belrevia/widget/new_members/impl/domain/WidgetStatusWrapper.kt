package belrevia.widget.new_members.impl.domain

import belrevia.widget.new_members.impl.domain.models.NewMembersWidgetItem
import kotlinx.serialization.Serializable

/**
 * The new-members widget's status, kept as JSON between worker runs and widget updates.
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

        /**
         * Up to four members, each with the local path of its downloaded photo when there is one.
         */
        @Serializable
        data class Success(val items: List<NewMembersWidgetItem>) : Status()
    }
}
