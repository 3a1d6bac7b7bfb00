package com.bratevan.net.data.main.common

import belrevia.feature.popups.api.domain.models.PopupItem

/**
 * The trial-tariff popup of the member's profile as the legacy member store mapped it on its last
 * save (null without a member or an offer).
 */
class TrialPopupDataSource {
    var popupItem: PopupItem? = null
        private set

    fun setPopupItem(item: PopupItem?) {
        popupItem = item
    }
}
