package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.onlytrialtariff

/**
 * The design-three paywalls' view model; the multi-tariff design five takes its last-try warning.
 */
class ViewModel {
    /** The warning shown when the member leaves the offer, by its look. */
    sealed class TrialLastTryWarning {
        data object VariantOne : TrialLastTryWarning()
    }
}
