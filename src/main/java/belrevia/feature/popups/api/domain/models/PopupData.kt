package belrevia.feature.popups.api.domain.models

/**
 * A popup to show (null when the server's offer is none) and, when set, its delay in milliseconds.
 */
class PopupData(
    val popup: PopupItem?,
    val delayToShowInSeconds: Long?,
)
