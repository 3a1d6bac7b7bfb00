/*
 * Models the two kinds of search result row, each passing the base class a prefixed key and a
 * fixed content type.
 */
package belrevia.feature.search_members.impl.presentation

import androidx.compose.runtime.Immutable
import belrevia.core.utils.domain.models.Gender
import belrevia.core.utils.domain.models.promo.PromoTarget
import belrevia.feature.advertising.impl.presentation.PromoBackground

// contentType: 0 for members, 1 for promo items
@Immutable
sealed class ItemUIData(val key: String, val contentType: Int) {
    /**
     * Key comes from userId alone, e.g. 42 gives "member_42", so members sharing a userId share a
     * key.
     */
    @Immutable
    data class Member(
        val userId: Int,
        val placeholderSilhouetteResId: Int,
        val gender: Gender,
        val title: String,
        val photoUrls: List<String>,
        val photoCounter: Int,
        val distance: String,
        val isVerified: Boolean,
        val isFavorite: Boolean,
        val isOnline: Boolean
    ) : ItemUIData("member_$userId", 0)

    /**
     * The "promo_" prefix keeps promo keys apart from member keys even when the ids match.
     */
    @Immutable
    data class Promo(
        val id: String,
        val target: PromoTarget,
        val imageUrl: String,
        val lottieUrl: String,
        val text: String,
        val promoBackground: PromoBackground
    ) : ItemUIData("promo_$id", 1)
}
