/*
 * Fragment whose Compose content is only SlotMachineScreen, with no theme wrapper or store.
 */
package belrevia.feature.daily_reward.impl.presentation.slot_machine

import androidx.compose.runtime.Composable

import belrevia.core.utils.impl.ComposeViewFragment

class SlotMachineFragment : ComposeViewFragment() {

    @Composable
    override fun composeContent() {
        SlotMachineScreen()
    }
}
