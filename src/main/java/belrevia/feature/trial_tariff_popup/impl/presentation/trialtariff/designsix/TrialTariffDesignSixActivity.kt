package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designsix

import androidx.appcompat.app.AppCompatActivity

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "trialTariffDesignSix"). Its content comes with the trial-tariff issue.
 */
class TrialTariffDesignSixActivity : AppCompatActivity()
