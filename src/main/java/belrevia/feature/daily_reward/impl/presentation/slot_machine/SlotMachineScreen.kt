/*
 * Renders the slot machine from SlotMachineStore's state and sends the store two intents: Exit
 * from the close icon and Spin from the button. The store is looked up once per name and owner,
 * then cast to SlotMachineStore. Its states are collected as Compose state, and every text, reel
 * and button is redrawn from each new value.
 */
package belrevia.feature.daily_reward.impl.presentation.slot_machine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.accentColor
import belrevia.core.resources.blockBackground
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.impl.LocalStoreOwner
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.core.utils.presentation.common.composables.inset
import belrevia.feature.daily_reward.R
import belrevia.feature.daily_reward.api.domain.slot_machine.SlotMachineStore
import com.arkivanov.mvikotlin.extensions.coroutines.states
import org.koin.compose.getKoin

/** The reels' symbols, by the number the server answers. */
private val SYMBOLS = listOf("🍒", "🍋", "🔔", "⭐", "7")

/**
 * The slot machine: the balance and spins left, three reels the server stops, the coins won, and
 * the spin button with its icon. Its store comes from Koin, kept in the screen's store owner.
 */
@Composable
fun SlotMachineScreen() {
    val storeName = SlotMachineStore::class.java.name
    val storeOwner = LocalStoreOwner.current
    val koin = getKoin()
    // Keyed on the class name and the owner, so getStore runs again only when one of them changes,
    // not on every recomposition. If the owner holds something else under this name, the cast
    // throws ClassCastException.
    val store = remember(storeName, storeOwner) {
        storeOwner.getStore(storeName) { koin.get<SlotMachineStore>() }
    } as SlotMachineStore
    // Seeded with store.state, so the first frame shows the current state instead of waiting for
    // the flow's first emission.
    val state by store.states.collectAsState(store.state)
    BelreviaTheme {
        val colors = MaterialTheme.colors
        Column(modifier = Modifier.fillMaxSize().inset()) {
            Toolbar(
                title = stringResource(R.string.slot_machine_title),
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable { store.accept(SlotMachineStore.Intent.Exit) },
                        tint = colors.toolbarIconColor,
                    )
                },
            )
            Column(
                modifier = Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // While loading, the toolbar stays but the rest of the column is skipped and left
                // blank. The labelled return leaves only this Column's lambda.
                if (state.isLoading) return@Column
                Text(stringResource(R.string.daily_reward_balance, state.coins), color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                Text(stringResource(R.string.wheel_spins_left, state.spins), color = colors.secondaryText)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // One box per number in state.reels, drawn left to right. SYMBOLS holds five
                    // entries, indices 0 to 4, so a number such as 5 or -1 shows "?" instead of
                    // throwing.
                    state.reels.forEach { symbol ->
                        Box(
                            modifier = Modifier.size(80.dp).background(colors.blockBackground, RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(SYMBOLS.getOrElse(symbol) { "?" }, color = colors.accentColor, fontSize = 36.sp)
                        }
                    }
                }
                // won is null until a result arrives, so nothing shows before then. A positive
                // amount shows the win text with that amount; zero or below shows the loss text.
                state.won?.let {
                    Text(
                        if (it > 0) stringResource(R.string.slot_machine_won, it) else stringResource(R.string.slot_machine_lost),
                        color = colors.textPrimary,
                    )
                }
                // A network error replaces any store message with the generic network-error
                // string. Otherwise the store's own message is shown, if there is one.
                val message = if (state.isNetworkError) stringResource(R.string.network_error) else state.message
                message?.let { Text(it, color = colors.accentColor) }
                // Disabled once spins is zero or below. isSpinLoading is passed to the button's
                // isLoading.
                RoundedButton(
                    text = stringResource(R.string.slot_machine_spin),
                    onClick = { store.accept(SlotMachineStore.Intent.Spin) },
                    modifier = Modifier.fillMaxWidth(),
                    isLoading = state.isSpinLoading,
                    enabled = state.spins > 0,
                    startContent = { Row(content = roundedButtonIcon) },
                )
            }
        }
    }
}
