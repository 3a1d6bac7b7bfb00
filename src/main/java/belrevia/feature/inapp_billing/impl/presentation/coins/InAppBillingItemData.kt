package belrevia.feature.inapp_billing.impl.presentation.coins

import androidx.annotation.DrawableRes

/**
 * One coin pack row; [id] is the pack's product id, [popupText] a badge drawn in [popupColor].
 */
data class InAppBillingItemData(
    val id: String,
    val price: String,
    @DrawableRes val coinIcon: Int,
    val coinAmount: Int,
    val coinDescription: String,
    val popupAttributes: String?,
    val popupColor: String?,
    val popupText: String?,
)
