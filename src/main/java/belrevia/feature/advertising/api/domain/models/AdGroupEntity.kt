package belrevia.feature.advertising.api.domain.models

import belrevia.core.utils.domain.models.promo.PromoTarget

/**
 * Ads the server places in a group of screens: each item is a promo of the app's own offers.
 */
class AdGroupEntity {

    data class Item(val type: Type)

    sealed class Type {
        data class Promo(
            val id: String,
            val target: PromoTarget,
            val icon: PromoIcon,
            val text: String,
            val backgroundColor: String,
            val gradientColors: String,
        ) : Type()
    }

    sealed class PromoIcon {
        data class Static(val url: String) : PromoIcon()
        data class Animation(val url: String) : PromoIcon()
    }
}
