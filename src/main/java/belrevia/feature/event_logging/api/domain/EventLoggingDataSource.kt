package belrevia.feature.event_logging.api.domain

interface EventLoggingDataSource {
    /** Tags the events that follow with the member who signed in or up. */
    fun identifyUser(memberId: Int, name: String)
}
