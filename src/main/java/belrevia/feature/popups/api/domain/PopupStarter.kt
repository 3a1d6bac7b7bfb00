package belrevia.feature.popups.api.domain

/**
 * Starts the popups (confirm phone or e-mail, the trial tariffs) at the moments the app offers them.
 */
interface PopupStarter {
    fun showConfirmPhoneNumber()

    fun showPopupFromOnBoarding()

    fun showPopupFromProfile(actionIfNoAvailable: () -> Unit)

    fun showConfirmEmail()

    fun showPopupFromMarketing(actionIfNoAvailable: () -> Unit)
}
