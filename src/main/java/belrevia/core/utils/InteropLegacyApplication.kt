package belrevia.core.utils

import belrevia.core.utils.database.restlogging.JustRestRequestsDao

/**
 * What the modules ask of the Application class that is older than them.
 */
interface InteropLegacyApplication {

    fun getRestRequestsDao(): JustRestRequestsDao

    fun locationDataSource(): Any
}
