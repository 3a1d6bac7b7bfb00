package belrevia.feature.popups.api.domain.models

import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork

/**
 * A popup to show and, when set, its delay in milliseconds.
 */
class PopupData(
    val popup: PopupItemNetwork,
    val delayToShowInSeconds: Long?,
)
