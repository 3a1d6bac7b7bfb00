package belrevia.feature.highlight_profile.impl.domain

import belrevia.core.utils.SchedulersProvider
import belrevia.core.utils.domain.PrivateApplicationSettingsRepository
import belrevia.feature.inapp_billing.api.domain.models.HighlightOffer
import io.reactivex.Single

/**
 * The highlighted (bold) member for coins: runs the server's answers off the main thread and
 * keeps the end of the bought highlight among the app's private settings.
 */
class HighlightedMemberInteractor(
    private val privateApplicationSettingsRepository: PrivateApplicationSettingsRepository,
    private val schedulersProvider: SchedulersProvider,
) {

    /** The price and balance the server answers, delivered on the main thread. */
    fun loadOffer(offer: Single<HighlightOffer>): Single<HighlightOffer> =
        offer.doOnSuccess(::keep).subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.ui())

    /** The purchase; its answer (the balance left, the highlight's end) is kept. */
    fun buy(purchase: Single<HighlightOffer>): Single<HighlightOffer> = loadOffer(purchase)

    /** The end of the highlight last bought (ms), 0 when none. */
    fun highlightedTill(): Long = privateApplicationSettingsRepository.getHighlightedTill()

    private fun keep(offer: HighlightOffer) {
        privateApplicationSettingsRepository.setHighlightedTill(offer.highlightedTill)
    }
}
