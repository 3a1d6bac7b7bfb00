/*
 * Holds the widget's state as one Status. Only Success carries data, as a list of untyped items.
 */
package belrevia.widget.new_members.impl.presentation.composables

data class UIData(
    val status: Status
) {
    sealed class Status {
        object NoResult : Status()
        data class Success(val items: List<Any>) : Status()
        object Loading : Status()
        object Error : Status()
        object NotAuthorized : Status()
    }
}
