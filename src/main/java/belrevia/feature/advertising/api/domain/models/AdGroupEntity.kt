package belrevia.feature.advertising.api.domain.models

import belrevia.core.utils.domain.models.promo.PromoTarget

/**
 * An ad placed among list items; a Promo advertises one of the app's own offers.
 */
data class AdGroupEntity(val type: Type) {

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
