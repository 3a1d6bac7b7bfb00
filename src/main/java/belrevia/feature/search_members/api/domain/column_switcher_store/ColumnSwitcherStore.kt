package belrevia.feature.search_members.api.domain.column_switcher_store

import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore.Intent
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore.State
import com.arkivanov.mvikotlin.core.store.Store

/**
 * The column count of the members grid, kept in the member's profile, and its choice dialog.
 */
interface ColumnSwitcherStore : Store<Intent, State, Nothing> {

    sealed class Intent {
        data object ShowVariants : Intent()
        data object HideVariants : Intent()
        data class ChangeColumnType(val columnType: MyProfile.ColumnType) : Intent()
    }

    data class State(
        val columnType: MyProfile.ColumnType,
        val isVariantsVisible: Boolean = false,
    )
}
