package belrevia.feature.popups.api.domain

import belrevia.feature.popups.api.domain.models.PopupData
import belrevia.feature.popups.api.domain.models.PopupItem

/**
 * The popups the server offers: the trial offer after sign-up (on-boarding) and the profile's
 * marketing offer; a popup is shown once a run, from the place recorded as its disposition.
 */
interface PopupDataStore {
    /** The trial offer to show after sign-up; null when the server offers none. */
    fun setTrialPopupData(popupData: PopupData?)

    fun isOnBoardingAvailable(): Boolean

    fun isProfileAvailable(): Boolean

    fun isMarketingAvailable(): Boolean

    fun setDisposition(disposition: PopupDisposition)

    /** The popup of the disposition set last, or null. */
    fun currentPopup(): PopupItem?

    enum class PopupDisposition { FromOnBoarding, FromProfile, FromMarketing }
}
