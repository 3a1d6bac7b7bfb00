/*
 * Builds the simple search criteria screen's MVIKotlin store on the main dispatcher. The state
 * starts as the data source's current criteria. Init then collects the data source's flow, so
 * every emission replaces the edited copy, including edits that have not been applied. Edit
 * intents change the copy through edit(), and ApplyChanges writes it back only when it differs
 * from the source before leaving the screen.
 */
package belrevia.feature.search_criteria.impl.domain

import belrevia.core.utils.DispatchersProvider
import belrevia.feature.my_profile_api.domain.models.entity.SearchCriteriaData
import belrevia.feature.search_criteria.api.SearchCriteriaDataSource
import belrevia.feature.search_criteria.api.SearchCriteriaStore
import belrevia.feature.search_criteria.api.SearchCriteriaStore.Intent
import belrevia.feature.search_criteria.api.SearchCriteriaStore.State
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutorScope
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch

/**
 * Follows the profile's criteria and edits a copy; ApplyChanges hands a changed copy to the data
 * source (which puts the old criteria back when the server refuses) and leaves the screen.
 */
class SearchCriteriaStoreFactory(
    private val storeFactory: StoreFactory,
    private val searchCriteriaDataSource: SearchCriteriaDataSource,
    private val router: Router,
    private val dispatchersProvider: DispatchersProvider,
) {

    private sealed class Action {
        data object Init : Action()
    }

    private sealed class Msg {
        data class Criteria(val data: SearchCriteriaData?) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): SearchCriteriaStore =
        object : SearchCriteriaStore, Store<Intent, State, Nothing> by storeFactory.create(
            name = "SearchCriteriaStore",
            initialState = State(searchCriteriaDataSource.getSearchCriteriaData()),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = coroutineExecutorFactory<Intent, Action, State, Msg, Nothing>(dispatchersProvider.main) {

                // Applies the change to the current copy and dispatches the whole result. While
                // the copy is null the intent is dropped.
                fun CoroutineExecutorScope<State, Msg, Action, Nothing>.edit(change: SearchCriteriaData.() -> SearchCriteriaData) {
                    state().searchCriteriaData?.let { dispatch(Msg.Criteria(it.change())) }
                }

                onAction<Action.Init> {
                    launch {
                        // The collection runs in the executor's scope until the store is disposed.
                        // A null emission clears the copy, and edits are then ignored.
                        searchCriteriaDataSource.getSearchCriteriaDataFlow().collect { dispatch(Msg.Criteria(it)) }
                    }
                }
                onIntent<Intent.ChangeAgeRange> { edit { copy(ageRange = it.range) } }
                onIntent<Intent.ChangeLookGeo> { edit { copy(geoLook = it.geoId, geoLookTitle = it.title) } }
                // Only the first half of the pair is replaced by the new Selection; the second
                // half is kept. When lookTarget is null it stays null, and the chosen ids are
                // dropped.
                onIntent<Intent.ChangeLookTarget> { intent ->
                    edit { copy(lookTarget = lookTarget?.let { SearchCriteriaData.Selection(intent.ids) to it.second }) }
                }
                // Same rule as ChangeLookTarget, applied to gayLookTarget.
                onIntent<Intent.ChangeGLookTarget> { intent ->
                    edit { copy(gayLookTarget = gayLookTarget?.let { SearchCriteriaData.Selection(intent.ids) to it.second }) }
                }
                onIntent<Intent.ApplyChanges> {
                    val data = state().searchCriteriaData
                    // The copy is compared with != against the source's current criteria. Edits
                    // that end on the original values, such as age 25–30 changed to 26–30 and
                    // back, send nothing.
                    if (data != null && data != searchCriteriaDataSource.getSearchCriteriaData()) {
                        searchCriteriaDataSource.setSearchCriteriaData(data)
                    }
                    // Exits whether or not anything was sent. setSearchCriteriaData is not
                    // suspending, so the exit does not wait for the server.
                    router.exit()
                }
            },
            reducer = ReducerImpl,
        ) {}

    /**
     * The single message replaces the whole copy; a null one makes edit() ignore later intents.
     */
    private object ReducerImpl : Reducer<State, Msg> {
        override fun State.reduce(msg: Msg): State = when (msg) {
            is Msg.Criteria -> copy(searchCriteriaData = msg.data)
        }
    }
}
