/*
 * Connects the tariff popup feature to the multi-tariff activity through three MVICore bindings.
 * Feature states reach the view through ViewModelTransformer, and view events reach the feature
 * through UIEventTransformer. Feature news goes to NewsListener. The two named bindings carry
 * labels for the binder.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import com.badoo.binder.named
import com.badoo.binder.using
import com.badoo.mvicore.android.AndroidBindings
import belrevia.feature.trial_tariff_popup.impl.domain.busines.TrialTariffPopupFeature

class Bindings(
    view: MultiTariffDesignFiveActivity,
    private val trialTariffPopupFeature: TrialTariffPopupFeature,
    private val viewModelTransformer: ViewModelTransformer,
    private val newsListener: NewsListener
) : AndroidBindings<MultiTariffDesignFiveActivity>(view) {

    override fun setup(view: MultiTariffDesignFiveActivity) {
        binder.bind(
            trialTariffPopupFeature to view using viewModelTransformer named "TariffDesignFiveActivity.ViewModels"
        )

        // This transformer is built here rather than injected; it turns the activity's emitted
        // events into inputs the feature accepts.
        binder.bind(view to trialTariffPopupFeature using UIEventTransformer())

        binder.bind(trialTariffPopupFeature.news to newsListener named "TariffDesignFiveActivity.News")
    }
}
