package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import belrevia.feature.trial_tariff_popup.impl.domain.busines.state.State
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.ReviewPairsSwitcher
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.onlytrialtariff.ViewModel as DesignThreeViewModel

/**
 * What the multi-tariff design five shows, as ViewModelTransformer builds it from the feature's
 * state: the texts, the three plan blocks, the block with a tip, the reviews in pairs, and which
 * of the warnings and counters show.
 */
data class ViewModel(
    val topWarningText: Boolean,
    val topWarningVisible: Boolean,
    val discountVisible: Boolean,
    val discountText: String,
    val headerTitleText: String,
    val titleText: String,
    val descriptionText: String,
    val lastTryWarning: DesignThreeViewModel.TrialLastTryWarning?,
    val sparkLossWarningText: String?,
    val firstBlock: TariffBlock,
    val secondBlock: TariffBlock,
    val thirdBlock: TariffBlock,
    val highlightedBlock: TipsGravity,
    val reviews: List<Pair<ReviewPairsSwitcher.Review, ReviewPairsSwitcher.Review?>>,
    val countOfActivePeople: Boolean,
    val unreadNotificationText: Boolean,
) {
    /** One plan's block: count and its unit, period, discount, title, product, price, trial, tip. */
    data class TariffBlock(
        val countText: String,
        val quantityText: String,
        val periodText: String,
        val discountText: String,
        val title: String,
        val productId: String,
        val totalPrice: String,
        val isTrial: Boolean,
        val priceFeatureText: String,
        val purchaseType: State.TariffData.PurchaseType,
    )

    /** The block the tip (popular, best value) stands over, with its text. */
    sealed class TipsGravity {
        data class FirstBlock(val text: String) : TipsGravity()
        data class SecondBlock(val text: String) : TipsGravity()
        data class ThirdBlock(val text: String) : TipsGravity()
        data object Invisible : TipsGravity()
    }
}
