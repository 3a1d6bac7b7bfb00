package belrevia.core.utils.presentation.common

import com.arellomobile.mvp.MvpView

/**
 * The common base of the legacy MVP views (the first commit's Moxy-era screens): the shared error,
 * progress, sign-out and timeout callbacks their presenters call (ReviewsDialogView$$State).
 */
interface ParentMvpView : MvpView {
    fun onShowError(message: String?)

    fun onHideError()

    fun onShowProgress()

    fun onHideProgress()

    fun onLogout()

    fun onTimeout()
}
