/*
 * Turns DailyRewardStore labels into on-screen feedback. A network error sets a slide warning
 * string from the fragment's resources. A service error with a message opens the alert dialog with
 * its title and text. A service error with an empty message sets a different warning string
 * instead.
 */
package belrevia.feature.daily_reward.impl.presentation

import androidx.compose.runtime.MutableState

import belrevia.core.utils.presentation.common.AlertDialogUIData
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.DailyRewardStore

import kotlinx.coroutines.flow.FlowCollector

internal class LabelCollector constructor(
    private val errorState: MutableState<String?>,
    private val fragment: DailyRewardFragment,
    private val alertDialogState: MutableState<AlertDialogUIData>
) : FlowCollector<DailyRewardStore.Label> {

    override suspend fun emit(value: DailyRewardStore.Label) {
        when (value) {
            DailyRewardStore.Label.NetworkError -> {
                errorState.value = fragment.resources.getString(R.string.x)
            }
            is DailyRewardStore.Label.ServiceError -> {
                val errorMessage = value.message
                // An empty message never reaches the dialog; it falls back to the slide warning.
                if (errorMessage.isNotEmpty()) {
                    alertDialogState.value = AlertDialogUIData(
                        title = value.title,
                        text = value.message,
                        isVisible = true
                    )
                } else {
                    errorState.value = fragment.resources.getString(R.string.y)
                }
            }
        }
    }
}
