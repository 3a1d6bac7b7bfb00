package belrevia.feature.popups.api.domain

import belrevia.feature.popups.api.domain.models.PopupData

interface PopupDataStore {
    /** The trial offer to show after sign-up; null when the server offers none. */
    fun setTrialPopupData(popupData: PopupData?)
}
