package belrevia.core.utils.database.unlock_likes

import androidx.room.Dao

/**
 * The unlock-likes feature's table access. Its queries come with that feature, which the first
 * commit does not hold; the database module only hands the DAO on.
 */
@Dao
interface UnlockLikesDao
