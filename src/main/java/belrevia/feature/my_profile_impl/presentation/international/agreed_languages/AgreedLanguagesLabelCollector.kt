/*
 * Turns one-off labels from the agreed-languages store into UI effects. Each collected label
 * passes from emit to handleLabel: an error shows a long toast, and success runs the close
 * callback that the screen supplies.
 */
package belrevia.feature.my_profile_impl.presentation.international.agreed_languages

import android.content.Context
import android.widget.Toast

import belrevia.feature.my_profile_api.domain.international.agreed_languages.AgreedLanguagesStore
import belrevia.feature.my_profile_impl.R

import kotlinx.coroutines.flow.FlowCollector

internal class AgreedLanguagesLabelCollector(
    private val context: Context,
    private val onClickCloseButton: () -> Unit,
) : FlowCollector<AgreedLanguagesStore.Label> {

    private suspend fun handleLabel(
        label: AgreedLanguagesStore.Label,
    ) {
        when (label) {
            is AgreedLanguagesStore.Label.Error -> {
                // An empty message from the store is replaced by the default error string.
                Toast.makeText(
                    context,
                    label.message.ifEmpty { context.getString(gayfriendly.gay.dating.app.R.string.default_error_message) },
                    Toast.LENGTH_LONG
                ).show()
            }
            AgreedLanguagesStore.Label.Success -> onClickCloseButton.invoke()
        }
    }

    /**
     * handleLabel is awaited before emit returns, so labels are handled one at a time in the order
     * they are collected.
     */
    override suspend fun emit(value: AgreedLanguagesStore.Label) {
        handleLabel(value)
    }
}
