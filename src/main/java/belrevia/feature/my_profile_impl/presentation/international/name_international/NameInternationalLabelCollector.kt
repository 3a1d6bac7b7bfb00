/*
 * Maps store labels to UI reactions. An Error label shows a long Toast with its message, and a
 * Success label runs onSuccess. Other labels are ignored.
 */
package belrevia.feature.my_profile_impl.presentation.international.name_international

import android.content.Context
import android.widget.Toast
import belrevia.feature.my_profile_api.domain.international.name_international.NameInternationalStore
import belrevia.feature.my_profile_impl.R
import kotlinx.coroutines.flow.FlowCollector

internal class NameInternationalLabelCollector(
    private val context: Context,
    private val onSuccess: () -> Unit,
) : FlowCollector<NameInternationalStore.Label> {
    override suspend fun emit(value: NameInternationalStore.Label) {
        when (value) {
            is NameInternationalStore.Label.Error -> {
                // Only an empty message falls back to the G string resource. A message made of
                // spaces is shown unchanged.
                val message = value.message.ifEmpty {
                    context.getString(R.string.G)
                }
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG,
                ).show()
            }

            NameInternationalStore.Label.Success -> {
                onSuccess()
            }

            else -> Unit
        }
    }
}
