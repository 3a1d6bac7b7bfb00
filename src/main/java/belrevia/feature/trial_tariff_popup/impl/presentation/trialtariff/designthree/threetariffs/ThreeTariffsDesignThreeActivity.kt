package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.threetariffs

import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.TrialTariffActivity

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "threeTariffsDesignThree"). It shows the plans in the
 * paywalls' shared plainest form (TrialTariffActivity).
 */
class ThreeTariffsDesignThreeActivity : TrialTariffActivity()
