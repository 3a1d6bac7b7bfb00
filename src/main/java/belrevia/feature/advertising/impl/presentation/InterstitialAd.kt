package belrevia.feature.advertising.impl.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.feature.advertising.api.domain.models.AdGroupEntity

/**
 * Shows a promo item over the screen: a tap on its text opens the promo's target (with the promo's
 * id), cancel hides it. Nothing is shown while the item is null. The open-app variant is the one
 * shown when the app comes up.
 */
@Composable
fun InterstitialAd(
    item: AdGroupEntity.Item?,
    isOpenApp: Boolean,
    onClickPromoActionButton: (PromoTarget, String) -> Unit,
    onHideAdvertising: () -> Unit
) {
    val promo = item?.type as? AdGroupEntity.Type.Promo ?: return
    Dialog(onDismissRequest = onHideAdvertising) {
        Column(
            Modifier
                .background(runCatching { Color(android.graphics.Color.parseColor(promo.backgroundColor)) }
                    .getOrDefault(Color.White))
                .padding(16.dp)
        ) {
            Text(promo.text, Modifier.clickable { onClickPromoActionButton(promo.target, promo.id) })
            TextButton(onClick = onHideAdvertising) { Text(stringResource(android.R.string.cancel)) }
        }
    }
}
