/*
 * Shows a dialog that loads the highlight offer once when it enters composition, then shows the
 * price and balance from it. With enough coins, a button buys the highlight, and the offer the
 * purchase returns replaces the shown one along with a done message. Otherwise a button closes the
 * dialog and opens the coins screen. Load and purchase errors show their message below. All
 * subscriptions share one CompositeDisposable, which is disposed when the dialog leaves
 * composition.
 */
package com.bratevan.net.ui.fragments.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import belrevia.core.resources.textPrimary
import belrevia.feature.inapp_billing.api.domain.models.HighlightOffer
import com.bratevan.net.BrateVanApplication
import com.bratevan.net.di.myprofile.highlightedmember.DaggerHighlightedMemberComponent
import gayfriendly.gay.dating.app.R
import io.reactivex.disposables.CompositeDisposable

/**
 * The highlighted (bold) member for coins: the server's price and the member's balance; with
 * enough coins the purchase, else the way to more coins.
 */
@Composable
internal fun BoldMemberDialog(onDismiss: () -> Unit) {
    // remember keeps one component, and the repository below, for as long as the dialog stays
    // composed, instead of building new ones on each recomposition.
    val component = remember {
        DaggerHighlightedMemberComponent.builder().appComponent(BrateVanApplication.getAppComponent()).build()
    }
    val spendCoins = remember { component.inAppBillingFeatureApi().spendCoinsRepository() }
    val disposables = remember { CompositeDisposable() }
    var offer by remember { mutableStateOf<HighlightOffer?>(null) }
    var message by remember { mutableStateOf<String?>(null) }
    // Read here because stringResource can run only during composition, not inside the purchase
    // callback.
    val done = stringResource(R.string.bold_member_done)

    // Keyed on Unit, the effect runs once per entry into composition. Disposing on exit drops the
    // callbacks of any load or purchase still running, so none of them writes state after the
    // dialog is gone.
    DisposableEffect(Unit) {
        disposables.add(component.interactor().loadOffer(spendCoins.highlightOffer()).subscribe({ offer = it }, { message = it.message }))
        onDispose { disposables.dispose() }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            // Until the offer arrives, the dialog shows nothing but a possible error message.
            offer?.let { current ->
                Text(stringResource(R.string.bold_member_price, current.price), color = MaterialTheme.colors.textPrimary)
                Text(stringResource(R.string.bold_member_balance, current.balance), color = MaterialTheme.colors.textPrimary)
                if (current.hasEnoughCoins) {
                    // If the returned offer has too few coins left, the next recomposition swaps
                    // this button for the coins one.
                    TextButton(onClick = {
                        disposables.add(
                            component.interactor().buy(spendCoins.highlightProfile()).subscribe(
                                { offer = it; message = done },
                                { message = it.message },
                            )
                        )
                    }) { Text(stringResource(R.string.bold_member_buy)) }
                } else {
                    TextButton(onClick = {
                        onDismiss()
                        component.boldMemberRouter().openCoinsHighlightScreen()
                    }) { Text(stringResource(R.string.bold_member_get_coins)) }
                }
            }
            message?.let { Text(it, color = MaterialTheme.colors.textPrimary) }
        }
    }
}
