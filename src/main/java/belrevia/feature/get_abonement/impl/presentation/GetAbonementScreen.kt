/*
 * Draws the subscription screen as a toolbar over a scrolling column. The caller's header comes
 * first, then a spinner, a load error, the native plans or the web payment, chosen from the
 * store's state. The function keeps no state: each tap leaves through a callback, and the message
 * dialog shows while the caller passes a non-null message.
 */
package belrevia.feature.get_abonement.impl.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import belrevia.core.resources.dialogBackground
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.core.utils.presentation.common.Toolbar
import belrevia.feature.get_abonement.api.domain.GetAbonementStore
import belrevia.feature.get_abonement.api.domain.models.AbonementPaymentData
import gayfriendly.gay.dating.app.R

/**
 * The plans with a buy button each (or the web payment's message and link), and the message of a
 * purchase that failed.
 */
@Composable
internal fun GetAbonementScreen(
    state: GetAbonementStore.State,
    message: String?,
    header: @Composable () -> Unit,
    onClose: () -> Unit,
    onBuy: (planId: Int) -> Unit,
    onOpenPayLink: () -> Unit,
    onDismissMessage: () -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(
            title = stringResource(R.string.abonement_title),
            navigationIcon = {
                Icon(Icons.Filled.Close, null, Modifier.clickable(onClick = onClose), tint = colors.toolbarIconColor)
            },
        )
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header is drawn in every state, above the spinner or error.
            header()
            // Loading wins over error and error over data, so stale data left after a failed
            // reload is never drawn. If no data has arrived and neither flag is set, neither
            // branch matches and nothing appears below the header.
            when {
                state.isLoading -> CircularProgressIndicator()
                state.networkError -> Text(stringResource(R.string.abonement_load_error), color = colors.secondaryText)
                else -> when (val data = state.abonementPaymentData) {
                    is AbonementPaymentData.Native -> data.plans.forEach { plan ->
                        Text(plan.title, color = colors.textPrimary, fontWeight = FontWeight.Bold)
                        // A missing description was mapped to empty by the repository, so it takes
                        // no space here.
                        if (plan.description.isNotEmpty()) Text(plan.description, color = colors.secondaryText)
                        // Every plan's button gets the same buyAbonementLoading flag, so all of
                        // them reflect a purchase in progress. The price is formatted into the
                        // button text.
                        RoundedButton(
                            text = stringResource(R.string.abonement_buy, plan.price),
                            onClick = { onBuy(plan.planId) },
                            isLoading = state.buyAbonementLoading,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    is AbonementPaymentData.Web -> {
                        Text(data.message, color = colors.textPrimary)
                        // This button has no loading flag; each tap makes the store publish the
                        // link label again.
                        RoundedButton(text = stringResource(R.string.abonement_pay_web), onClick = onOpenPayLink, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
    // Both an outside tap and OK call onDismissMessage; the dialog stays until the caller sets the
    // message back to null.
    if (message != null) {
        AlertDialog(
            onDismissRequest = onDismissMessage,
            text = { Text(message, color = colors.textPrimary) },
            confirmButton = { TextButton(onClick = onDismissMessage) { Text(stringResource(android.R.string.ok)) } },
            backgroundColor = colors.dialogBackground,
        )
    }
}
