package belrevia.feature.popups.api.domain.models

/**
 * A popup to show: its log label, the paywall design code (PopupStarterImpl picks the screen by
 * it), its type, the warning shown when the member leaves it, and what the paywall shows.
 */
data class PopupItem(
    val utmLabel: Long?,
    val design: Int,
    val popupType: PopupType,
    val lossWarningType: LossWarningType,
    val extra: PopupExtra?,
) {
    sealed class PopupType {
        data object PhoneVerified : PopupType()
        data object EmailVerified : PopupType()
        data class Subscription(val userType: UserType) : PopupType() {
            enum class UserType { ForNewUser, ForOldUser }
        }
    }

    sealed class LossWarningType {
        data object None : LossWarningType()
        data object Native : LossWarningType()
        data class Stylized(val text: String?) : LossWarningType()
    }
}

/**
 * A paywall's content: when its countdown ends (epoch ms), faces, reviews, the plans, a video,
 * the active members' counter, the title, and whether the first plan has a free trial.
 */
data class PopupExtra(
    val countdownTimerRestTimeMillis: Long,
    val flyFaces: List<String>?,
    val reviews: List<Review>?,
    val prices: List<ProductInfo>,
    val videoConfig: VideoData?,
    val counter: CounterData?,
    val title: String,
    val hasTrialTariff: Boolean,
) {
    data class Review(
        val rating: Float,
        val text: String,
        val photo: String,
        val authorName: String,
        val authorInfo: String = "",
    )

    data class VideoData(val id: String, val url: String, val withSound: Boolean, val isLoop: Boolean)

    data class CounterData(val count: Int)
}

/**
 * A subscription plan of a popup: [androidId] is its Google Play product, bought through billing.
 */
data class ProductInfo(
    val id: Int,
    val androidId: String,
    val title: String,
    val titleBonus: String?,
    val duration: TimeUnit,
    val durationQty: Int,
    val feature: PriceFeature,
    val isTrial: Boolean,
    val trialDays: Int,
    val order: Int,
    val selected: Boolean,
) {
    enum class TimeUnit { Days, Weeks, Months, Years }

    enum class PriceFeature { None, Popular, Profitable }
}
