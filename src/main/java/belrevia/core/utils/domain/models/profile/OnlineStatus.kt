package belrevia.core.utils.domain.models.profile

import java.io.Serializable

/** Whether a member is online now, and when not, the server's text of their last visit. */
data class OnlineStatus(val isOnline: Boolean, val lastVisit: String?) : Serializable
