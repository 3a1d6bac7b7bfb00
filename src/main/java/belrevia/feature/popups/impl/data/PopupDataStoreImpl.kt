package belrevia.feature.popups.impl.data

import belrevia.feature.popups.api.domain.PopupDataStore
import belrevia.feature.popups.api.domain.models.PopupData

/**
 * The trial popup the server sent with the sign-in, kept for this run of the app.
 */
class PopupDataStoreImpl : PopupDataStore {
    var trialPopupData: PopupData? = null
        private set

    override fun setTrialPopupData(popupData: PopupData?) {
        trialPopupData = popupData
    }
}
