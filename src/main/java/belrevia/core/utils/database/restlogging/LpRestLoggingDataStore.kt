package belrevia.core.utils.database.restlogging

/**
 * The long polling's last calls, for the debug screen of long-polling requests; kept in memory,
 * the newest first, at most [LIMIT].
 */
class LpRestLoggingDataStore {
    private val requests = ArrayDeque<JustRestRequests>()

    @Synchronized
    fun insert(request: JustRestRequests) {
        requests.addFirst(request)
        if (requests.size > LIMIT) requests.removeLast()
    }

    @Synchronized
    fun getAll(): List<JustRestRequests> = requests.toList()

    companion object {
        const val LIMIT = 50
    }
}
