/*
 * Shows the multi-tariff design five over the same TrialTariffPopupFeature as its parent screen.
 * It connects through Bindings rather than the parent's direct subscriptions. The activity is the
 * source of UIEvents, which its clicks push into a PublishRelay. It is also a consumer of
 * ViewModels, and Paywall draws the latest one stored. Bindings joins it to the feature with
 * ViewModelTransformer and NewsListener.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import belrevia.core.resources.secondaryText
import belrevia.core.resources.textPrimary
import belrevia.core.resources.toolbarIconColor
import belrevia.core.utils.presentation.common.RoundedButton
import belrevia.feature.popups.R
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.TrialTariffActivity
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "multiTariffDesignFive"): the header, the three plan blocks (the one with a tip marked), the
 * texts and the buy button, joined to the feature by Bindings.
 */
class MultiTariffDesignFiveActivity : TrialTariffActivity(), ObservableSource<UIEvent>, Consumer<ViewModel> {

    /**
     * A PublishRelay keeps no past events, so clicks made before anything subscribes are lost.
     */
    private val events = PublishRelay.create<UIEvent>()
    private val viewModel = mutableStateOf<ViewModel?>(null)

    override fun bind() {
        // Replaces the parent's bind, so the parent's state field stays null and only viewModel
        // feeds this screen.
        Bindings(this, feature, ViewModelTransformer(this), NewsListener(this)).setup(this)
    }

    override fun subscribe(observer: Observer<in UIEvent>) = events.subscribe(observer)

    /**
     * Writing the Compose state recomposes Paywall with the new model.
     */
    override fun accept(viewModel: ViewModel) {
        this.viewModel.value = viewModel
    }

    @Composable
    override fun Paywall() {
        // Nothing is drawn until the first view model is stored.
        val model = viewModel.value ?: return
        val colors = MaterialTheme.colors
        Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Icon(Icons.Filled.Close, null, Modifier.clickable { events.accept(UIEvent.CloseClicked) }, tint = colors.toolbarIconColor)
            Text(model.headerTitleText, color = colors.textPrimary, fontWeight = FontWeight.Bold)
            Text(model.titleText, color = colors.textPrimary)
            // Each block gets the tip text only when highlightedBlock names that block; Invisible
            // leaves all three without a tip. Blocks with an empty product id are dropped. A
            // tipped block gets a 2 dp border instead of 1 dp.
            listOf(
                model.firstBlock to (model.highlightedBlock as? ViewModel.TipsGravity.FirstBlock)?.text,
                model.secondBlock to (model.highlightedBlock as? ViewModel.TipsGravity.SecondBlock)?.text,
                model.thirdBlock to (model.highlightedBlock as? ViewModel.TipsGravity.ThirdBlock)?.text,
            ).filter { it.first.productId.isNotEmpty() }.forEach { (block, tip) ->
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .border(if (tip != null) 2.dp else 1.dp, colors.primary)
                        .clickable { events.accept(UIEvent.TariffClicked(block.productId)) }
                        .padding(8.dp),
                ) {
                    if (tip != null) Text(tip, color = colors.primary)
                    // The three texts are joined with spaces and trimmed, so an empty count leaves
                    // no leading space. Example: "", "1", "month" gives "1 month".
                    Text("${block.countText} ${block.quantityText} ${block.periodText}".trim(), color = colors.textPrimary)
                    Text(block.title, color = colors.textPrimary)
                    if (block.discountText.isNotEmpty()) Text(block.discountText, color = colors.secondaryText)
                }
            }
            if (model.descriptionText.isNotEmpty()) Text(model.descriptionText, color = colors.secondaryText)
            model.sparkLossWarningText?.let { Text(it, color = colors.secondaryText) }
            RoundedButton(
                text = stringResource(R.string.trial_tariff_buy),
                onClick = { events.accept(UIEvent.BuyClicked) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
