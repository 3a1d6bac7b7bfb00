package belrevia.core.utils.presentation.common

/**
 * Marks a screen shown as a popup over the current one (a confirm-e-mail popup, a tariff offer),
 * so the host can tell popups from ordinary screens.
 */
interface PopupView
