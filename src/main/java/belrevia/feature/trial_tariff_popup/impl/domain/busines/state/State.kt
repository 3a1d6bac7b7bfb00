/*
 * Holds what a trial-tariff paywall shows, plus the flags TrialTariffPopupFeature changes. The
 * function of builds the first state from a popup. It sorts the popup's prices, maps each to a
 * TariffData, and fills three fixed slots. It then picks the starting plan and sets the warning,
 * discount and counter flags from the popup's extra data. In the shown reducer, later changes
 * touch only selectedTariff, isBuying and lastTryWarningShown.
 */
package belrevia.feature.trial_tariff_popup.impl.domain.busines.state

import belrevia.feature.popups.api.domain.models.PopupExtra
import belrevia.feature.popups.api.domain.models.PopupItem
import belrevia.feature.popups.api.domain.models.ProductInfo

/**
 * A trial-tariff paywall: the popup it shows, its (up to) three plans in the server's order (a
 * missing one is [TariffData.EMPTY]), the plan chosen, and what the design shows beside them.
 */
data class State(
    val popupItem: PopupItem,
    val firstTariff: TariffData,
    val secondTariff: TariffData,
    val thirdTariff: TariffData,
    val selectedTariff: TariffData?,
    val descriptionTariff: TariffData?,
    val reviewsData: PopupExtra?,
    val topWarningEnabled: Boolean,
    val topWarningVisible: Boolean,
    val discountVisible: Boolean,
    val lastTryWarningEnabled: Boolean,
    val warningType: WarningType = WarningType.VariantOne,
    val activePeopleVisible: Boolean,
    val unreadNotificationVisible: Boolean = false,
    val lastTryWarningShown: Boolean = false,
    val isBuying: Boolean = false,
) {
    enum class WarningType { VariantOne, VariantTwo }

    /**
     * A plan: its Google Play product, the server's title for its price, its period and trial.
     */
    data class TariffData(
        val productId: String,
        val price: String,
        val totalPrice: String,
        val unitPrice: String,
        val originalPrice: String,
        val isFree: Boolean,
        val trialDays: Int,
        val periodCount: Int,
        val unitPeriod: UnitPeriod,
        val priceFeature: PriceFeature,
        val purchaseType: PurchaseType = PurchaseType.Subscription,
    ) {
        enum class UnitPeriod { Days, Week, Month, Year }
        enum class PriceFeature { None, Popular, Profitable }
        enum class PurchaseType { Subscription }

        companion object {
            /**
             * Fills a slot that has no price. Its empty productId is how the feature and the
             * screens tell it from a real plan and skip it.
             */
            val EMPTY = TariffData("", "", "", "", "", false, 0, 0, UnitPeriod.Month, PriceFeature.None)
        }
    }

    companion object {
        /**
         * The paywall of [popupItem]: the plan the server marks selected is chosen (else the first);
         * the countdown warning shows while it runs; a loss warning makes leaving ask once.
         */
        fun of(popupItem: PopupItem): State {
            val extra = popupItem.extra
            // Sorting by the order field means slot position follows that field, not the list
            // order. Only the first three plans get a slot, but selectedTariff and
            // descriptionTariff are picked from the whole list.
            val tariffs = extra?.prices.orEmpty().sortedBy { it.order }.map { it.toTariffData() }
            // The same sort gives the same indices as tariffs. indexOfFirst returns -1 when no
            // price is marked, and getOrNull(-1) is null, so the first plan is chosen; with no
            // prices, selectedTariff is null. Example: orders 3, 1, 2 with the order-2 price
            // marked give sorted index 1, the second slot.
            val selected = extra?.prices.orEmpty().sortedBy { it.order }.indexOfFirst { it.selected }
            // A missing value counts as 0. The countdown warning shows only while the stored
            // millisecond value is greater than the current wall-clock time.
            val countdownRuns = (extra?.countdownTimerRestTimeMillis ?: 0) > System.currentTimeMillis()
            // descriptionTariff is the first plan with trial days. The discount shows if any price
            // has a bonus title, and the active-people counter shows if the extra has a counter.
            return State(
                popupItem = popupItem,
                firstTariff = tariffs.getOrElse(0) { TariffData.EMPTY },
                secondTariff = tariffs.getOrElse(1) { TariffData.EMPTY },
                thirdTariff = tariffs.getOrElse(2) { TariffData.EMPTY },
                selectedTariff = tariffs.getOrNull(selected) ?: tariffs.firstOrNull(),
                descriptionTariff = tariffs.firstOrNull { it.trialDays > 0 },
                reviewsData = extra,
                topWarningEnabled = countdownRuns,
                topWarningVisible = countdownRuns,
                discountVisible = extra?.prices.orEmpty().any { it.titleBonus != null },
                lastTryWarningEnabled = popupItem.lossWarningType != PopupItem.LossWarningType.None,
                activePeopleVisible = extra?.counter != null,
            )
        }

        /**
         * Maps a server price to a plan. The single title fills all three price texts, and the
         * bonus title (or an empty string) becomes the original price. The time unit and the
         * feature each map one-to-one onto the local enums.
         */
        private fun ProductInfo.toTariffData() = TariffData(
            productId = androidId,
            price = title,
            totalPrice = title,
            unitPrice = title,
            originalPrice = titleBonus.orEmpty(),
            isFree = isTrial,
            trialDays = trialDays,
            periodCount = durationQty,
            unitPeriod = when (duration) {
                ProductInfo.TimeUnit.Days -> TariffData.UnitPeriod.Days
                ProductInfo.TimeUnit.Weeks -> TariffData.UnitPeriod.Week
                ProductInfo.TimeUnit.Months -> TariffData.UnitPeriod.Month
                ProductInfo.TimeUnit.Years -> TariffData.UnitPeriod.Year
            },
            priceFeature = when (feature) {
                ProductInfo.PriceFeature.None -> TariffData.PriceFeature.None
                ProductInfo.PriceFeature.Popular -> TariffData.PriceFeature.Popular
                ProductInfo.PriceFeature.Profitable -> TariffData.PriceFeature.Profitable
            },
        )
    }
}
