/*
 * Renders an InAppBillingItemData as a single Compose row with no click handling of its own. The
 * caller's modifier comes first in the chain, so its size or clicks wrap the padding added here.
 */
package belrevia.feature.inapp_billing.impl.presentation.coins

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A coin pack row: its icon, coins and description, the badge when it has one, and the price.
 */
@Composable
internal fun GetCoinsItem(modifier: Modifier, data: InAppBillingItemData) {
    Row(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(data.coinIcon), contentDescription = null, modifier = Modifier.size(40.dp))
        // Weight 1f gives this column all the width left after the icon, badge and price, pushing
        // those two to the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = data.coinAmount.toString(), fontWeight = FontWeight.Bold)
            Text(text = data.coinDescription)
        }
        data.popupText?.takeIf { it.isNotEmpty() }?.let { badge ->
            val color = data.popupColor?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: Color.Red
            Text(
                text = badge,
                color = Color.White,
                modifier = Modifier.background(color).padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        // The price string is shown as given, without any formatting.
        Text(text = data.price, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 12.dp))
    }
}
