package belrevia.core.utils.database.restlogging

/**
 * One logged REST call, as the debug log screen shows it.
 */
data class JustRestRequests(
    val title: String?,
    val service: String?,
    val task: String?,
    val request: String?,
    val responseHeader: String?,
    val responseBody: String?,
)
