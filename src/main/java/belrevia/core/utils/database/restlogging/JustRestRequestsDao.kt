package belrevia.core.utils.database.restlogging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The REST log of debug builds: each call's row written, and the rows the debug screen lists,
 * newest first.
 */
@Dao
interface JustRestRequestsDao {

    @Insert
    fun insert(request: JustRestRequests)

    @Query("SELECT * FROM just_rest_requests ORDER BY id DESC")
    fun getAll(): List<JustRestRequests>
}
