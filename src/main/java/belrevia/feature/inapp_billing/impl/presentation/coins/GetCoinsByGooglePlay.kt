/*
 * Lists the in-app coin packs as full-width rows stacked in a Column, in the order of items,
 * inside a Box that takes the caller's modifier.
 */
package belrevia.feature.inapp_billing.impl.presentation.coins

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun GetCoinsByGooglePlay(
    modifier: Modifier,
    items: List<InAppBillingItemData>,
    clickInAppBillingItem: (InAppBillingItemData) -> Unit
) {
    Box(modifier = modifier) {
        Column {
            items.forEach {
                GetCoinsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable {
                            clickInAppBillingItem.invoke(it)
                        },
                    data = it
                )
            }
        }
    }
}
