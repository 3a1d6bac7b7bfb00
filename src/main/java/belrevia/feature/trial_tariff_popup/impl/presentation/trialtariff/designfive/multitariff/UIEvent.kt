package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

/**
 * What the member does on the multi-tariff design five.
 */
sealed class UIEvent {
    data class TariffClicked(val productId: String) : UIEvent()
    data object BuyClicked : UIEvent()
    data object CloseClicked : UIEvent()
}
