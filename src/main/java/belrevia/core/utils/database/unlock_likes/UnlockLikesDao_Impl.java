package belrevia.core.utils.database.unlock_likes;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.reflect.KClass;

/**
 * Room's implementation of UnlockLikesDao, written by hand in the form room-compiler 2.7 generates
 * (no annotation processor runs in this build): the DAO declares no queries yet.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class UnlockLikesDao_Impl implements UnlockLikesDao {
  private final RoomDatabase __db;

  public UnlockLikesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
