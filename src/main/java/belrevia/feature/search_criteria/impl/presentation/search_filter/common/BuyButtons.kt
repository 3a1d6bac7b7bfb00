package belrevia.feature.search_criteria.impl.presentation.search_filter.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belrevia.core.resources.accentColor
import belrevia.core.resources.divider
import belrevia.core.resources.secondaryText
import belrevia.core.utils.R
import belrevia.core.utils.presentation.common.RoundedButton

/*
 * The parts of the paid search dialogs (the advanced criteria service and its expiry): a
 * subscription, or the service bought with coins from the wallet.
 */

/** Buys a subscription, which includes the advanced criteria. */
@Composable
fun BuyAbonementButton(onClick: () -> Unit) {
    RoundedButton(
        text = stringResource(R.string.buy_abonement),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
        color = MaterialTheme.colors.accentColor,
    )
}

/** Buys [buttonText] uses of the service for [price] coins; inactive while a purchase runs. */
@Composable
fun BuyServiceButton(buttonText: Int, price: Int, isButtonActive: Boolean, onClick: () -> Unit) {
    RoundedButton(
        text = stringResource(R.string.buy_search_service, buttonText, price),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
        enabled = isButtonActive,
        color = MaterialTheme.colors.accentColor,
    )
}

/** The coins in the member's wallet. */
@Composable
fun InWallet(inWallet: Int) {
    Text(
        text = stringResource(R.string.in_wallet, inWallet),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.secondaryText,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
    )
}

/** A line with "or" in its middle, between two ways to pay. */
@Composable
fun OrDivider() {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colors.divider)
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = MaterialTheme.colors.secondaryText,
            fontSize = 14.sp,
        )
        Divider(modifier = Modifier.weight(1f), color = MaterialTheme.colors.divider)
    }
}
