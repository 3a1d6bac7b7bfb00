package belrevia.core.utils.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import belrevia.core.utils.database.restlogging.JustRestRequests
import belrevia.core.utils.database.restlogging.JustRestRequestsDao
import belrevia.core.utils.database.unlock_likes.UnlockLikesDao

/**
 * The app's Room database, one for the process: the REST log of debug builds. Its implementation
 * (AppDatabase_Impl) is written by hand in Room's generated form, as no annotation processor runs.
 */
@Database(entities = [JustRestRequests::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getUnlockLikesDao(): UnlockLikesDao

    abstract fun getJustRestRequestsDao(): JustRestRequestsDao

    companion object {
        private const val NAME = "app_database"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME).build()
                .also { instance = it }
        }
    }
}
