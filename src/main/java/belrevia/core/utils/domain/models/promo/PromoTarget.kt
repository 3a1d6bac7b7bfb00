/*
 * Closed set of promo destinations as singleton data objects, so a when over PromoTarget can be
 * exhaustive without an else branch.
 */
package belrevia.core.utils.domain.models.promo

sealed class PromoTarget {
    data object Abonement : PromoTarget()
    data object Bold : PromoTarget()
    data object Bounce : PromoTarget()
    data object DailyRewards : PromoTarget()
    data object Incognito : PromoTarget()
    data object PhoneVerification : PromoTarget()
    data object Polls : PromoTarget()
    data object Spinner : PromoTarget()
    data object UploadPhoto : PromoTarget()
}
