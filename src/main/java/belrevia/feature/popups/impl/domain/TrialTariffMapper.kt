package belrevia.feature.popups.impl.domain

import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork
import belrevia.feature.popups.api.domain.models.PopupData

/**
 * The trial offer of a new profile as popup data, shown without delay; none (or one that does not
 * map) gives null.
 */
fun PopupItemNetwork?.toPopupData(): PopupData? =
    runCatching { PopupDataMapper().mapPopupItem(this) }.getOrNull()?.let { PopupData(it, null) }
