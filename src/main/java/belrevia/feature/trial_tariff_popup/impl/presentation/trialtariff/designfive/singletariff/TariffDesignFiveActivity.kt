package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.singletariff

import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.TrialTariffActivity

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "tariffDesignFive"). It shows the plans in the
 * paywalls' shared plainest form (TrialTariffActivity).
 */
class TariffDesignFiveActivity : TrialTariffActivity()
