/*
 * Builds the column-switcher store on the main dispatcher. The initial column type is read from
 * the profile when create() is called, not when the store starts. The three intents become two
 * messages, which the reducer copies into State. ChangeColumnType writes the profile before any
 * state changes, and the store publishes no labels.
 */
package belrevia.feature.search_members.impl.domain

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.my_profile_api.domain.models.entity.MyProfile
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore.Intent
import belrevia.feature.search_members.api.domain.column_switcher_store.ColumnSwitcherStore.State
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory

/**
 * A chosen column count is saved in the profile at once; choosing hides the dialog.
 */
class ColumnSwitcherStoreFactory(
    private val storeFactory: StoreFactory,
    private val myProfileDataSource: MyProfileDataSource,
    private val dispatchersProvider: DispatchersProvider,
) {

    /**
     * Each message changes exactly one field of State.
     */
    private sealed class Msg {
        data class VariantsVisible(val isVisible: Boolean) : Msg()
        data class ColumnType(val columnType: MyProfile.ColumnType) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): ColumnSwitcherStore =
        object : ColumnSwitcherStore, Store<Intent, State, Nothing> by storeFactory.create(
            name = "ColumnSwitcherStore",
            initialState = State(columnType = myProfileDataSource.getMyProfile().columnType),
            executorFactory = coroutineExecutorFactory<Intent, Nothing, State, Msg, Nothing>(dispatchersProvider.main) {
                // Showing and hiding the variants only flips visibility and never touches the
                // profile.
                onIntent<Intent.ShowVariants> { dispatch(Msg.VariantsVisible(true)) }
                onIntent<Intent.HideVariants> { dispatch(Msg.VariantsVisible(false)) }
                // The profile is read again here instead of being kept from create(), so the copy
                // keeps whatever other profile fields hold at the moment of the save.
                onIntent<Intent.ChangeColumnType> { intent ->
                    myProfileDataSource.saveMyProfile(
                        myProfileDataSource.getMyProfile().copy(columnType = intent.columnType)
                    )
                    // The new column type reaches State before the dialog hides. When the dialog
                    // closes, observers already see the new grid.
                    dispatch(Msg.ColumnType(intent.columnType))
                    dispatch(Msg.VariantsVisible(false))
                }
            },
            reducer = ReducerImpl,
        ) {}

    /**
     * A plain copy for each message; it does no validation.
     */
    private object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.VariantsVisible -> copy(isVariantsVisible = msg.isVisible)
            is Msg.ColumnType -> copy(columnType = msg.columnType)
        }
    }
}
