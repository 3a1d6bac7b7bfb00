package belrevia.core.network.impl.models

import belrevia.core.utils.domain.models.popups.models.PopupItemNetwork
import com.squareup.moshi.Json

/**
 * A popup the server sends, and the seconds to wait before showing it.
 */
class PopupDataNetwork(
    @Json(name = "popup") val popup: PopupItemNetwork? = null,
    @Json(name = "delay") val delay: Long? = null,
)
