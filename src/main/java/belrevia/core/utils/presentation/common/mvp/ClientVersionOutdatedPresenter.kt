package belrevia.core.utils.presentation.common.mvp

import com.arellomobile.mvp.MvpPresenter

/**
 * The client-version-outdated screen's presenter (no view state: it calls its attached views): the
 * action button opens the store page, where the member updates the app.
 */
class ClientVersionOutdatedPresenter : MvpPresenter<ClientVersionOutdatedView>() {
    fun onActionButtonClick() {
        attachedViews.forEach { it.openStorePage() }
    }
}
