package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designseven

import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.TrialTariffActivity

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "threeTariffsDesignSeven"). It shows the plans in the
 * paywalls' shared plainest form (TrialTariffActivity).
 */
class ThreeTariffsDesignSevenActivity : TrialTariffActivity()
