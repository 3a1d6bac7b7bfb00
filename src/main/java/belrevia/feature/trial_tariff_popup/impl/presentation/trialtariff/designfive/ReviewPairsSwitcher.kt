package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive

/**
 * The design-five paywalls' reviews, shown two at a time; [Review] is one review as it shows.
 */
class ReviewPairsSwitcher {
    data class Review(val authorName: String, val authorInfo: String, val text: String, val photo: String)
}
