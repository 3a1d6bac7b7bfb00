/*
 * Builds the speak-languages store. When the store starts, its bootstrapper dispatches one action
 * that fetches the language list and the member's current choice. Clicks then toggle ids in the
 * state, and Save sends the chosen ids back. State changes only through Msg values passed to the
 * reducer at the end of create. A failed network call never changes state: it only publishes an
 * Error label, and a successful save publishes Success.
 */
package belrevia.feature.my_profile_api.domain.international.speak_languages

import belrevia.core.network.api.core.ApiResult
import belrevia.core.network.api.member_international.MemberInternationalApiService
import belrevia.core.utils.DispatchersProvider
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.core.utils.ExperimentalMviKotlinApi
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineExecutorFactory
import kotlinx.coroutines.launch

/**
 * The languages and the member's choice come from the server, and the choice goes back to it.
 */
class SpeakLanguagesStoreFactory(
    private val storeFactory: StoreFactory,
    private val apiService: MemberInternationalApiService,
    private val dispatchersProvider: DispatchersProvider,
) {
    /**
     * Reducer inputs. Loaded replaces the list and the selection together, so any toggles made
     * before the fetch answered are dropped.
     */
    private sealed class Msg {
        data class Loaded(val languages: List<SpeakLanguagesStore.Language>, val selectedIds: Set<Int>) : Msg()
        data class Toggle(val id: Int) : Msg()
        data class ShowMore(val show: Boolean) : Msg()
        data class Loading(val isLoading: Boolean) : Msg()
    }

    @OptIn(ExperimentalMviKotlinApi::class)
    fun create(): SpeakLanguagesStore =
        object : SpeakLanguagesStore,
            Store<SpeakLanguagesStore.Intent, SpeakLanguagesStore.State, SpeakLanguagesStore.Label> by storeFactory.create(
                name = "SpeakLanguagesStore",
                initialState = SpeakLanguagesStore.State(),
                bootstrapper = coroutineBootstrapper { dispatch(Unit) },
                executorFactory = coroutineExecutorFactory<SpeakLanguagesStore.Intent, Unit, SpeakLanguagesStore.State, Msg, SpeakLanguagesStore.Label>(dispatchersProvider.main) {
                    // Runs once, for the Unit the bootstrapper dispatches. A null list or
                    // selection from the server becomes empty. A ServiceError publishes its
                    // message; any other failure publishes an Error without the server's text.
                    onAction<Unit> {
                        launch {
                            when (val result = apiService.getSpeakLanguages()) {
                                is ApiResult.Success -> dispatch(Msg.Loaded(
                                    result.data.languages.orEmpty().map { SpeakLanguagesStore.Language(it.id, it.title, it.isTop) },
                                    result.data.selected.orEmpty().toSet(),
                                ))
                                is ApiResult.ServiceError -> publish(SpeakLanguagesStore.Label.Error(result.message))
                                else -> publish(SpeakLanguagesStore.Label.Error(""))
                            }
                        }
                    }
                    // Toggle flips membership in the reducer: with {2, 5} selected, clicking 5
                    // leaves {2}, and clicking 7 gives {2, 5, 7}.
                    onIntent<SpeakLanguagesStore.Intent.ClickItem> { dispatch(Msg.Toggle(it.id)) }
                    onIntent<SpeakLanguagesStore.Intent.ShowMore> { dispatch(Msg.ShowMore(it.show)) }
                    onIntent<SpeakLanguagesStore.Intent.Save> {
                        // The ids are read before the coroutine starts, so toggles made while the
                        // request runs are not sent.
                        val ids = state().selectedIds.toList()
                        launch {
                            dispatch(Msg.Loading(true))
                            // The ids go as indexed form fields in the set's order: ids 4 and 9
                            // become languages[0]=4 and languages[1]=9.
                            val result = apiService.saveSpeakLanguages(languages = ids.withIndex().associate { "languages[${it.index}]" to it.value.toString() })
                            // Loading is cleared before any label whatever the result, so the
                            // screen does not stay in progress after an error.
                            dispatch(Msg.Loading(false))
                            when (result) {
                                is ApiResult.Success -> publish(SpeakLanguagesStore.Label.Success)
                                is ApiResult.ServiceError -> publish(SpeakLanguagesStore.Label.Error(result.message))
                                else -> publish(SpeakLanguagesStore.Label.Error(""))
                            }
                        }
                    }
                },
                reducer = { msg ->
                    when (msg) {
                        is Msg.Loaded -> copy(languages = msg.languages, selectedIds = msg.selectedIds)
                        is Msg.Toggle -> copy(selectedIds = if (msg.id in selectedIds) selectedIds - msg.id else selectedIds + msg.id)
                        is Msg.ShowMore -> copy(showMore = msg.show)
                        is Msg.Loading -> copy(isLoading = msg.isLoading)
                    }
                },
            ) {}
}
