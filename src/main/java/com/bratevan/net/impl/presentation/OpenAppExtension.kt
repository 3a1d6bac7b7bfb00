/*
 * Shows the open-app interstitial ad inside the activity's Compose view, using the ad item held in
 * the activity's open-app advertising state. Each callback clears that state first, then sends its
 * event to the activity's event consumer.
 */
package com.bratevan.net.impl.presentation

import androidx.compose.ui.platform.ComposeView
import belrevia.core.utils.presentation.common.BelreviaTheme
import belrevia.feature.advertising.impl.presentation.InterstitialAd
import gayfriendly.gay.dating.app.R

/**
 * Needs a layout with R.id.compose_view already set on the activity, since the view is looked up
 * and not created.
 */
internal fun AppActivity.initOpenAppAdvertising() {
    findViewById<ComposeView>(R.id.compose_view).apply {
        setContent {
            BelreviaTheme {
                // The promo callback passes on only the target and drops its second argument.
                InterstitialAd(
                    item = openAppAdvertisingState().value,
                    isOpenApp = true,
                    onClickPromoActionButton = { target, _ ->
                        openAppAdvertisingState().value = null
                        eventsConsumer().accept(Event.OnClickPromoActionButton(target))
                    },
                    onHideAdvertising = {
                        openAppAdvertisingState().value = null
                        eventsConsumer().accept(Event.OnHideAdvertising)
                    }
                )
            }
        }
    }
}
