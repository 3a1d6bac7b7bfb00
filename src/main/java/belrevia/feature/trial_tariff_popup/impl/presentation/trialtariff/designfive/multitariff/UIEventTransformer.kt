/*
 * Maps each click on the multi-tariff design five one-to-one onto a feature wish. No event maps to
 * null, even though the return type allows it.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature

/**
 * The screen's events as the feature's wishes.
 */
class UIEventTransformer : (UIEvent) -> TrialTariffPopupFeature.Wish? {
    override fun invoke(event: UIEvent): TrialTariffPopupFeature.Wish? = when (event) {
        is UIEvent.TariffClicked -> TrialTariffPopupFeature.Wish.SelectTariff(event.productId)
        UIEvent.BuyClicked -> TrialTariffPopupFeature.Wish.Buy
        UIEvent.CloseClicked -> TrialTariffPopupFeature.Wish.Close
    }
}
