package belrevia.feature.my_profile_api.domain.international.speak_languages

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The languages the member speaks: the common ones first, all of them in a picker; saved at the
 * server.
 */
interface SpeakLanguagesStore : Store<SpeakLanguagesStore.Intent, SpeakLanguagesStore.State, SpeakLanguagesStore.Label> {

    sealed class Intent {
        data class ClickItem(val id: Int) : Intent()
        data class ShowMore(val show: Boolean) : Intent()
        data object Save : Intent()
    }

    data class State(
        val languages: List<Language> = emptyList(),
        val selectedIds: Set<Int> = emptySet(),
        val showMore: Boolean = false,
        val isLoading: Boolean = false,
    )

    data class Language(val id: Int, val title: String, val isTop: Boolean)

    sealed class Label {
        data class Error(val text: String) : Label()
        data object Success : Label()
    }
}
