/*
 * Turns network popup responses into domain popup models. mapPopupData maps the nested item
 * through mapPopupItem, which maps the extra block through mapExtra, and that in turn uses
 * mapPrices and mapReview. An invalid price entry is silently dropped, while an absent or
 * onboarding-no-offer item becomes null. The mapper keeps no state, but the countdown deadline
 * depends on the clock at the moment of mapping.
 */
package belrevia.feature.popups.impl.domain

import android.os.ParcelFormatException

import belrevia.core.network.impl.models.PopupDataNetwork
import belrevia.core.utils.domain.models.my_profile.payments.Price
import belrevia.core.utils.domain.models.popups.models.PopupItemExtraNetwork
import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork
import belrevia.core.utils.domain.models.popups.models.ReviewItemNetwork
import belrevia.feature.popups.api.domain.models.PopupData
import belrevia.feature.popups.api.domain.models.PopupExtra
import belrevia.feature.popups.api.domain.models.PopupItem
import belrevia.feature.popups.api.domain.models.ProductInfo

import java.util.Date

class PopupDataMapper {
    /**
     * A price missing planId, androidId, title or order throws inside the try and is dropped
     * through mapNotNull, and a null list gives an empty one. For example, three prices where one
     * lacks androidId yield two ProductInfo items.
     */
    private fun mapPrices(prices: List<Price>?): List<ProductInfo> {
        return prices?.mapNotNull {
            try {
                ProductInfo(
                    id = it.planId ?: throw ParcelFormatException(),
                    androidId = it.androidId ?: throw ParcelFormatException(),
                    title = it.title ?: throw ParcelFormatException(),
                    titleBonus = it.titleBonus,
                    duration = when {
                        // Weeks is checked first, then months and years. Any price matching none
                        // of them counts as Days.
                        it.unitIsWeeks() -> ProductInfo.TimeUnit.Weeks
                        it.unitIsMonths() -> ProductInfo.TimeUnit.Months
                        it.unitIsYears() -> ProductInfo.TimeUnit.Years
                        else -> ProductInfo.TimeUnit.Days
                    },
                    durationQty = it.unitQty(),
                    feature = when {
                        // Popular takes precedence when a price is both popular and profitable.
                        it.isPopular() -> ProductInfo.PriceFeature.Popular
                        it.isProfitable() -> ProductInfo.PriceFeature.Profitable
                        else -> ProductInfo.PriceFeature.None
                    },
                    isTrial = it.isTrial(),
                    trialDays = it.trialDays,
                    order = it.order ?: throw ParcelFormatException(),
                    selected = it.isSelected
                )
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
    }

    /**
     * The rating is always 5.0f. A missing message, photo URL or name becomes an empty string.
     */
    private fun mapReview(reviewItemNetwork: ReviewItemNetwork): PopupExtra.Review {
        return PopupExtra.Review(
            5.0f,
            reviewItemNetwork.reviewMessage ?: "",
            reviewItemNetwork.photoUrl ?: "",
            reviewItemNetwork.name ?: ""
        )
    }

    private fun mapExtra(popupItemExtraNetwork: PopupItemExtraNetwork?): PopupExtra? {
        return popupItemExtraNetwork?.let {
            // Converts the relative countdown, given in seconds, into an absolute deadline in
            // epoch milliseconds. A countdown of 60 at time T gives T + 60000, and a null
            // countdown gives the current time.
            val countdownTimerRestTimeMillis =
                (it.countdownTimer ?: 0) * 1000L + Date().time
            val flyFaces = it.flyFaces
            val reviews = it.reviews?.map { mapReview(it) }
            // Video data exists only when both videoId and videoUrl are present.
            val videoConfig = it.videoId?.let { videoId ->
                it.videoUrl?.let { videoUrl ->
                    PopupExtra.VideoData(
                        videoId,
                        videoUrl,
                        it.withSound(),
                        it.isLoop()
                    )
                }
            }
            val counter = it.peopleCounter?.toInt()?.let {
                PopupExtra.CounterData(it)
            }
            val title = it.title ?: ""
            // Prices are built from the validated list, but hasTrialTariff reads the raw
            // trialPrices, including entries that mapPrices drops. A null or empty list gives
            // false.
            val prices = mapPrices(it.trialPrices)
            // only the first trial price decides
            val hasTrialTariff = it.trialPrices?.map { price -> price.isTrial() }?.firstOrNull() ?: false
            PopupExtra(
                countdownTimerRestTimeMillis,
                flyFaces,
                reviews,
                prices,
                videoConfig,
                counter,
                title,
                hasTrialTariff
            )
        }
    }

    fun mapPopupData(popupDataNetwork: PopupDataNetwork): PopupData {
        // PopupData is still built when the item maps to null.
        val popupItem = mapPopupItem(popupDataNetwork.popup)
        // The value is in milliseconds: a delay of 5 becomes 5000L, and a null delay stays null.
        val delayToShowInSeconds = popupDataNetwork.delay?.toInt()?.times(1000L)
        return PopupData(popupItem, delayToShowInSeconds)
    }

    fun mapPopupItem(popupNetwork: PopupItemNetwork?): PopupItem? {
        // A null item, or one flagged as onboarding with no offer, yields no PopupItem.
        return if (popupNetwork != null && !popupNetwork.isOnBoardingNoOffer()) {
            with(popupNetwork) {
                PopupItem(
                    // a log id of 0 means there is none
                    utmLabel = logId?.takeIf { it != 0L },
                    design = designId,
                    popupType = when (this.popupType) {
                        "phone_verified" -> PopupItem.PopupType.PhoneVerified
                        "email_verified" -> PopupItem.PopupType.EmailVerified
                        else -> PopupItem.PopupType.Subscription(
                            when (parsedWelcomeTextType) {
                                // This applies only to subscription popups, meaning any type other
                                // than phone_verified or email_verified. A welcome text type other
                                // than New or Old reaches the else branch and throws, and nothing
                                // here catches it, so the whole mapping call fails.
                                PopupItemNetwork.WelcomeTextType.New -> PopupItem.PopupType.Subscription.UserType.ForNewUser
                                PopupItemNetwork.WelcomeTextType.Old -> PopupItem.PopupType.Subscription.UserType.ForOldUser
                                else -> throw NoWhenBranchMatchedException()
                            }
                        )
                    },
                    lossWarningType = when (lossWarningDesignId) {
                        // Loss warning design 1 is native and 2 is stylized with lossWarningUrl.
                        // Any other id means no warning.
                        1 -> PopupItem.LossWarningType.Native
                        2 -> PopupItem.LossWarningType.Stylized(lossWarningUrl)
                        else -> PopupItem.LossWarningType.None
                    },
                    extra = mapExtra(extra)
                )
            }
        } else {
            null
        }
    }
}
