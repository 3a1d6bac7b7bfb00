package belrevia.feature.popups.impl.data

import belrevia.feature.my_profile_api.domain.MyProfileDataSource
import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.PopupDataStore.PopupDisposition
import belrevia.feature.popups.api.domain.models.PopupData
import belrevia.feature.popups.api.domain.models.PopupItem
import belrevia.feature.popups.impl.domain.PopupDataMapper

/**
 * The trial popup the server sent with the sign-up, kept for this run of the app, and the
 * marketing offer of the member's profile as the server sent it last (mapped as the legacy
 * UserCommand mapped it on each save of the profile). A popup is offered once a run.
 */
class PopupDataStoreImpl(private val myProfileDataSource: MyProfileDataSource) : PopupDataStore {
    var trialPopupData: PopupData? = null
        private set
    private var disposition: PopupDisposition? = null

    override fun setTrialPopupData(popupData: PopupData?) {
        trialPopupData = popupData
    }

    override fun isOnBoardingAvailable(): Boolean = disposition == null && trialPopupData?.popup != null

    override fun isProfileAvailable(): Boolean = marketingPopup() != null

    override fun isMarketingAvailable(): Boolean = disposition == null && marketingPopup() != null

    override fun setDisposition(disposition: PopupDisposition) {
        this.disposition = disposition
    }

    override fun currentPopup(): PopupItem? = when (disposition) {
        PopupDisposition.FromOnBoarding -> trialPopupData?.popup
        null -> null
        else -> marketingPopup()
    }

    /** An offer that does not map (an unknown welcome text) is none. */
    private fun marketingPopup(): PopupItem? =
        runCatching { PopupDataMapper().mapPopupItem(myProfileDataSource.getMyProfile().trialTariff) }.getOrNull()
}
