package belrevia.core.utils.domain.models.popups.models

import belrevia.core.utils.domain.models.my_profile.payments.Price
import com.squareup.moshi.Json

/**
 * A popup offer as the server sends it (the profile's marketing_offer): its log id, the paywall
 * design, its type ("subscription", "phone_verified", "email_verified", "onboarding_no_offer"), the
 * welcome text ("new" or "old" member), the loss warning's design (1 native, 2 stylized with
 * its text) and the plans with what the paywall shows beside them.
 */
class PopupItemNetwork(
    @Json(name = "log_id") val logId: Long? = null,
    @Json(name = "design_id") val designId: Int = 0,
    @Json(name = "popup_type") val popupType: String? = null,
    @Json(name = "welcome_text_type") val welcomeTextType: String? = null,
    @Json(name = "loss_warning_design_id") val lossWarningDesignId: Int? = null,
    @Json(name = "loss_warning_url") val lossWarningUrl: String? = null,
    @Json(name = "extra") val extra: PopupItemExtraNetwork? = null,
) {
    enum class WelcomeTextType { New, Old }

    val parsedWelcomeTextType: WelcomeTextType?
        get() = when (welcomeTextType) {
            "new" -> WelcomeTextType.New
            "old" -> WelcomeTextType.Old
            else -> null
        }

    fun isOnBoardingNoOffer(): Boolean = popupType == "onboarding_no_offer"
}

/**
 * What a paywall shows beside the plans: a countdown (seconds), faces, reviews, a video, a counter
 * of active members and a title.
 */
class PopupItemExtraNetwork(
    @Json(name = "countdown_timer") val countdownTimer: Int? = null,
    @Json(name = "fly_faces") val flyFaces: List<String>? = null,
    @Json(name = "reviews") val reviews: List<ReviewItemNetwork>? = null,
    @Json(name = "video_id") val videoId: String? = null,
    @Json(name = "video_url") val videoUrl: String? = null,
    @Json(name = "video_sound") val videoSound: Int? = null,
    @Json(name = "video_loop") val videoLoop: Int? = null,
    @Json(name = "people_counter") val peopleCounter: Long? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "trial_prices") val trialPrices: List<Price>? = null,
) {
    fun withSound(): Boolean = videoSound == 1

    fun isLoop(): Boolean = videoLoop == 1
}

class ReviewItemNetwork(
    @Json(name = "review_message") val reviewMessage: String? = null,
    @Json(name = "photo_url") val photoUrl: String? = null,
    @Json(name = "name") val name: String? = null,
)
