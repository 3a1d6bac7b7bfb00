package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designtwo

import androidx.appcompat.app.AppCompatActivity

/**
 * A trial-tariff popup design, started by PopupStarterImpl by the popup's design number (Koin name
 * "trialTariffDesignTwo"). Its content comes with the trial-tariff issue.
 */
class TrialTariffDesignTwoActivity : AppCompatActivity()
