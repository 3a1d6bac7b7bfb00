/*
 * Holds the widget's state as one of five statuses. Only Success carries data: a list of untyped,
 * nullable items.
 */
package belrevia.feature.widget_favorite_members.impl.presentation.composables

data class UIData(
    val status: Status
) {
    sealed class Status {
        object Loading : Status()

        data class Success(
            val items: List<Any?>
        ) : Status()

        object NotAuthorized : Status()

        object Error : Status()

        object NoResult : Status()
    }
}
