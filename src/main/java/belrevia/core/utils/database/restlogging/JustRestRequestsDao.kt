package belrevia.core.utils.database.restlogging

interface JustRestRequestsDao {

    fun insert(request: JustRestRequests)
}
