/*
 * Builds the ViewModel for the multi-tariff activity from each feature State, taking every text
 * from string and plural resources. The three tariffs become TariffBlocks built the same way.
 * Helpers pick trial-style or period-style texts depending on whether trialDays is positive. The
 * selected tariff drives the header, the title and where the price-feature tip is placed. The
 * class keeps no state apart from resources, so each result depends only on the State passed in.
 */
package belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.multitariff

import android.content.Context
import android.content.res.Resources
import belrevia.feature.popups.R
import belrevia.feature.popups.api.domain.models.PopupExtra
import belrevia.feature.popups.api.domain.models.PopupItem
import belrevia.feature.trial_tariff_popup.impl.domain.busines.state.State
import belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designfive.ReviewPairsSwitcher

class ViewModelTransformer(private val context: Context) :
    Function1<State, ViewModel> {

    /**
     * The resources are read once from the context and reused on every invoke.
     */
    private val resources: Resources = context.resources

    override fun invoke(state: State): ViewModel {
        // This warning string is the last format argument in both title variants and in the
        // description.
        val chineseTextWarning = resources.getString(R.string.C)
        val topWarningText = state.topWarningEnabled
        val topWarningVisible = state.topWarningVisible
        val discountVisible = state.discountVisible
        val discountText = if (state.discountVisible) {
            resources.getString(R.string.v)
        } else ""

        // A free tariff gets fixed text, and a paid one gets its price formatted in. With no
        // selected tariff the header is empty.
        val headerTitleText = state.selectedTariff?.let {
            if (it.isFree) {
                resources.getString(R.string.f)
            } else {
                resources.getString(R.string.b, it.price)
            }
        } ?: ""

        val titleText = state.selectedTariff?.let {
            // For a trial, for example 7 days, the format gets the days, the price and the
            // warning; otherwise only the warning is formatted in.
            if(it.trialDays > 0) {
                resources.getString(R.string.y, it.trialDays, it.price, chineseTextWarning)
            } else {
                resources.getString(R.string.e, chineseTextWarning)
            }
        } ?: ""

        // The description always uses the trial format, even when its trialDays is zero.
        val descriptionText = state.descriptionTariff?.let {
            resources.getString(R.string.y, it.trialDays, it.price, chineseTextWarning)
        } ?: ""

        // Only an enabled warning of type VariantOne yields a value, taken from the designthree
        // ViewModel's nested type; every other case gives null.
        val lastTryWarning = if (state.lastTryWarningEnabled && state.warningType == State.WarningType.VariantOne) {
            belrevia.feature.trial_tariff_popup.impl.presentation.trialtariff.designthree.onlytrialtariff.ViewModel.TrialLastTryWarning.VariantOne
        } else {
            null
        }

        val sparkLossWarningText = getLossWarningText(state.popupItem.lossWarningType)

        // The arguments are positional, so reordering them here or in the other two blocks moves
        // values into the wrong TariffBlock fields.
        val firstBlock = ViewModel.TariffBlock(
            getCountText(state.firstTariff),
            getQuantityText(state.firstTariff),
            getPeriodText(state.firstTariff),
            getDiscountText(state.firstTariff),
            getTariffTitle(state.firstTariff),
            state.firstTariff.productId,
            state.firstTariff.totalPrice,
            state.firstTariff.trialDays > 0,
            getPriceFeatureText(state.firstTariff.priceFeature),
            state.firstTariff.purchaseType
        )

        val secondBlock = ViewModel.TariffBlock(
            getCountText(state.secondTariff),
            getQuantityText(state.secondTariff),
            getPeriodText(state.secondTariff),
            getDiscountText(state.secondTariff),
            getTariffTitle(state.secondTariff),
            state.secondTariff.productId,
            state.secondTariff.totalPrice,
            state.secondTariff.trialDays > 0,
            getPriceFeatureText(state.secondTariff.priceFeature),
            state.secondTariff.purchaseType
        )

        val thirdBlock = ViewModel.TariffBlock(
            getCountText(state.thirdTariff),
            getQuantityText(state.thirdTariff),
            getPeriodText(state.thirdTariff),
            getDiscountText(state.thirdTariff),
            getTariffTitle(state.thirdTariff),
            state.thirdTariff.productId,
            state.thirdTariff.totalPrice,
            state.thirdTariff.trialDays > 0,
            getPriceFeatureText(state.thirdTariff.priceFeature),
            state.thirdTariff.purchaseType
        )

        // A tip appears only when a tariff is selected and its PriceFeature is not None. Both of
        // those null cases fall back to Invisible.
        val highlightedBlock = state.selectedTariff?.let {
            when {
                it.priceFeature != State.TariffData.PriceFeature.None -> {
                    // Tariffs are matched with equals, and the first match wins, so if two slots
                    // are equal the earlier block gets the tip.
                    if (it == (state.firstTariff)) ViewModel.TipsGravity.FirstBlock(
                        getPriceFeatureText(
                            it.priceFeature
                        )
                    )
                    else if (it == state.secondTariff) ViewModel.TipsGravity.SecondBlock(getPriceFeatureText(it.priceFeature))
                    else if (it == state.thirdTariff) ViewModel.TipsGravity.ThirdBlock(getPriceFeatureText(it.priceFeature))
                    else null
                }
                else -> null
            }
        } ?: ViewModel.TipsGravity.Invisible

        // A missing reviewsData or a null review list gives an empty pair list.
        val reviews = toReviewPairs(state.reviewsData?.reviews)
        val countOfActivePeople = state.activePeopleVisible
        val unreadNotificationText = state.unreadNotificationVisible

        return ViewModel(
            topWarningText,
            topWarningVisible,
            discountVisible,
            discountText,
            headerTitleText,
            titleText,
            descriptionText,
            lastTryWarning,
            sparkLossWarningText,
            firstBlock,
            secondBlock,
            thirdBlock,
            highlightedBlock,
            reviews,
            countOfActivePeople,
            unreadNotificationText
        )
    }

    /**
     * The trial-day count selects the plural form, and an empty string fills its format argument;
     * non-trial tariffs get no quantity text.
     */
    private fun getQuantityText(tariffData: State.TariffData): String =
        if(tariffData.trialDays > 0) {
            resources.getQuantityString(R.plurals.a, tariffData.trialDays, "")
        } else {
            ""
        }

    /**
     * A 7-day trial gives "7"; with trialDays 0 and periodCount 3 it gives "3".
     */
    private fun getCountText(tariffData: State.TariffData): String =
        if (tariffData.trialDays > 0) {
            tariffData.trialDays.toString()
        } else {
            tariffData.periodCount.toString()
        }

    /**
     * Trials show their unit price formatted into R.string.B; other tariffs show their raw price
     * string.
     */
    private fun getTariffTitle(tariffData: State.TariffData): String =
        if(tariffData.trialDays > 0) {
            resources.getString(R.string.B, tariffData.unitPrice)
        } else tariffData.price


    private fun getLossWarningText(lossWarningType: PopupItem.LossWarningType): String? = when (lossWarningType) {
        is PopupItem.LossWarningType.Stylized -> lossWarningType.text
        else -> null
    }

    // Groups reviews into consecutive pairs; the last pair may lack a second review.
    private fun toReviewPairs(
        reviews: List<PopupExtra.Review>?
    ): List<Pair<ReviewPairsSwitcher.Review, ReviewPairsSwitcher.Review?>> {
        val pairs = mutableListOf<Pair<ReviewPairsSwitcher.Review, ReviewPairsSwitcher.Review?>>()
        val switcherReviews = reviews?.map {
            ReviewPairsSwitcher.Review(it.authorName, it.authorInfo, it.text, it.photo)
        }

        // Indices step by two, so five reviews give starts 0, 2 and 4, which pair as (0,1), (2,3)
        // and (4,null).
        switcherReviews?.indices?.step(2)?.forEach {
            pairs.add(switcherReviews[it] to switcherReviews.getOrNull(it+1))
        }

        return pairs
    }

    /**
     * A trial always gets fixed period text. Days and Month pick a plural form by periodCount,
     * while Week and Year use fixed strings.
     */
    private fun getPeriodText(tariffData: State.TariffData): String =
        if (tariffData.trialDays > 0) {
            resources.getString(R.string.q)
        } else when (tariffData.unitPeriod) {
            State.TariffData.UnitPeriod.Days -> resources.getQuantityString(
                R.plurals.a,
                tariffData.periodCount,
                ""
            )
            State.TariffData.UnitPeriod.Week -> resources.getString(R.string.t)
            State.TariffData.UnitPeriod.Month -> resources.getQuantityString(
                R.plurals.b,
                tariffData.periodCount,
                ""
            )
            State.TariffData.UnitPeriod.Year -> resources.getString(R.string.z)
        }

    private fun getPriceFeatureText(priceFeature: State.TariffData.PriceFeature): String = when(priceFeature) {
        State.TariffData.PriceFeature.Popular -> resources.getString(R.string.s)
        State.TariffData.PriceFeature.Profitable -> resources.getString(R.string.u)
        State.TariffData.PriceFeature.None -> ""
    }

    /**
     * && binds tighter than ||, so the condition is a multi-month period or any yearly period. A
     * one-month, weekly or daily tariff gets no discount text.
     */
    private fun getDiscountText(tariffData: State.TariffData): String = when {
        tariffData.trialDays > 0 -> resources.getString(R.string.l)
        (tariffData.unitPeriod == State.TariffData.UnitPeriod.Month && tariffData.periodCount > 1 ||
                tariffData.unitPeriod == State.TariffData.UnitPeriod.Year) -> {
            // The original and unit prices are formatted into R.string.A first, and that result is
            // then wrapped by R.string.B.
            resources.getString(
                R.string.B,
                resources.getString(R.string.A, tariffData.originalPrice, tariffData.unitPrice))
        }
        else -> ""
    }
}
