package belrevia.feature.email_confirm_popup.api.domain

/** Where the confirm-e-mail popup leads: away (close), or to its screen (openScreen). */
interface ConfirmEmailGlobalRouting {
    fun close()

    fun openScreen()
}
