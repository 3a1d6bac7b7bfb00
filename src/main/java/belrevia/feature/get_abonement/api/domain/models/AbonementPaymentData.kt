package belrevia.feature.get_abonement.api.domain.models

/**
 * How the subscription is paid for: plans bought in the app through Google Play, or a web page.
 */
sealed class AbonementPaymentData {
    data class Native(val plans: List<AbonementPlan>) : AbonementPaymentData()
    data class Web(val link: String, val message: String) : AbonementPaymentData()
}

/**
 * One subscription plan; [productId] is its Google Play product.
 */
data class AbonementPlan(
    val planId: Int,
    val productId: String,
    val title: String,
    val price: String,
    val description: String,
)
