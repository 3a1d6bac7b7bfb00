package belrevia.core.utils.domain.models.my_profile.payments

import com.squareup.moshi.Json

/**
 * One subscription plan a popup offers: its Google Play product (androidId), title, period (unit
 * "days", "weeks", "months" or "years", unit_qty of them), its mark ("popular", "profitable") and
 * free trial days.
 */
class Price(
    @Json(name = "plan_id") val planId: Int? = null,
    @Json(name = "android_id") val androidId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "title_bonus") val titleBonus: String? = null,
    @Json(name = "unit") val unit: String? = null,
    @Json(name = "unit_qty") val unitQuantity: Int? = null,
    @Json(name = "feature") val feature: String? = null,
    @Json(name = "trial_days") val trialDays: Int = 0,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "selected") val isSelected: Boolean = false,
) {
    fun unitIsWeeks(): Boolean = unit == "weeks"

    fun unitIsMonths(): Boolean = unit == "months"

    fun unitIsYears(): Boolean = unit == "years"

    fun unitQty(): Int = unitQuantity ?: 1

    fun isPopular(): Boolean = feature == "popular"

    fun isProfitable(): Boolean = feature == "profitable"

    fun isTrial(): Boolean = trialDays > 0
}
