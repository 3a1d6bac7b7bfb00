/*
 * MVIKotlin store contract for editing one profile name. Intents change the text or ask for a
 * save. State holds the text and a loading flag. Labels report success or an error message.
 */
package belrevia.feature.my_profile_api.domain.international.name_international

import com.arkivanov.mvikotlin.core.store.Store

interface NameInternationalStore :
    Store<NameInternationalStore.Intent, NameInternationalStore.State, NameInternationalStore.Label> {

    sealed class Intent {
        data class OnChangeName(val name: String) : Intent()
        data object Save : Intent()
    }

    data class State(
        val name: String,
        val isLoading: Boolean = false,
    )

    sealed class Label {
        data class Error(val msg: String) : Label() {
            val message: String get() = msg
        }
        data object Success : Label()
    }
}
