package belrevia.feature.inapp_billing.api.domain

import belrevia.feature.inapp_billing.api.domain.models.HighlightOffer
import io.reactivex.Single

/**
 * Privileges bought with coins at the server; a refusal (too few coins) is the Single's error
 * with the server's text.
 */
interface SpendCoinsRepository {
    /** The price of highlighting the profile, with the member's balance. */
    fun highlightOffer(): Single<HighlightOffer>

    /** Highlights the profile for its price; the answer holds the balance left. */
    fun highlightProfile(): Single<HighlightOffer>
}
