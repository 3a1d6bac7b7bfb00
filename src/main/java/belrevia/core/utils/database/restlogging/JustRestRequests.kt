package belrevia.core.utils.database.restlogging

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One logged REST call, as the debug log screen shows it: a row of the app database's REST log.
 */
@Entity(tableName = "just_rest_requests")
data class JustRestRequests(
    val title: String?,
    val service: String?,
    val task: String?,
    val request: String?,
    val responseHeader: String?,
    val responseBody: String?,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
)
