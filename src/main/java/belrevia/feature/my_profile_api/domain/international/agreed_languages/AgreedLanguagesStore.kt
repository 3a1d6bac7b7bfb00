package belrevia.feature.my_profile_api.domain.international.agreed_languages

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The languages the member agrees to be written in (the profile's agreed-languages property),
 * chosen from the server's dictionary and saved at the server.
 */
interface AgreedLanguagesStore : Store<AgreedLanguagesStore.Intent, AgreedLanguagesStore.State, AgreedLanguagesStore.Label> {

    sealed class Intent {
        data class ClickItem(val id: Int) : Intent()
        /** Saves the checked languages with the ones the app always keeps ([forcedIds]). */
        data class Save(val forcedIds: List<Int>) : Intent()
    }

    data class State(val languages: List<Language> = emptyList(), val isLoading: Boolean = false)

    /** [key] is the language's code. */
    data class Language(val id: Int, val name: String, val key: String?, val checked: Boolean)

    sealed class Label {
        data class Error(val message: String) : Label()
        data object Success : Label()
    }
}
