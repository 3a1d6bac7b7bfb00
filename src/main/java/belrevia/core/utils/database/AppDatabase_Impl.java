package belrevia.core.utils.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import belrevia.core.utils.database.restlogging.JustRestRequestsDao;
import belrevia.core.utils.database.restlogging.JustRestRequestsDao_Impl;
import belrevia.core.utils.database.unlock_likes.UnlockLikesDao;
import belrevia.core.utils.database.unlock_likes.UnlockLikesDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Room's implementation of AppDatabase, written by hand in the form room-compiler 2.7 generates
 * (no annotation processor runs in this build): the REST log table.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile JustRestRequestsDao _justRestRequestsDao;

  private volatile UnlockLikesDao _unlockLikesDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "8b3f0c2a6d1e4f5a9c7b2e1d0f3a4b5c", "8b3f0c2a6d1e4f5a9c7b2e1d0f3a4b5c") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `just_rest_requests` (`title` TEXT, `service` TEXT, `task` TEXT, `request` TEXT, `responseHeader` TEXT, `responseBody` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b3f0c2a6d1e4f5a9c7b2e1d0f3a4b5c')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `just_rest_requests`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsJustRestRequests = new HashMap<String, TableInfo.Column>(7);
        _columnsJustRestRequests.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("service", new TableInfo.Column("service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("task", new TableInfo.Column("task", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJustRestRequests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysJustRestRequests = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesJustRestRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJustRestRequests = new TableInfo("just_rest_requests", _columnsJustRestRequests, _foreignKeysJustRestRequests, _indicesJustRestRequests);
        final TableInfo _existingJustRestRequests = TableInfo.read(connection, "just_rest_requests");
        if (!_infoJustRestRequests.equals(_existingJustRestRequests)) {
          return new RoomOpenDelegate.ValidationResult(false, "just_rest_requests(belrevia.core.utils.database.restlogging.JustRestRequests).\n"
                  + " Expected:\n" + _infoJustRestRequests + "\n"
                  + " Found:\n" + _existingJustRestRequests);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "just_rest_requests");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "just_rest_requests");
  }

  @Override
  @NonNull
  protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new HashMap<KClass<?>, List<KClass<?>>>();
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(JustRestRequestsDao.class), JustRestRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(UnlockLikesDao.class), UnlockLikesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final Set<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public JustRestRequestsDao getJustRestRequestsDao() {
    if (_justRestRequestsDao != null) {
      return _justRestRequestsDao;
    } else {
      synchronized(this) {
        if(_justRestRequestsDao == null) {
          _justRestRequestsDao = new JustRestRequestsDao_Impl(this);
        }
        return _justRestRequestsDao;
      }
    }
  }

  @Override
  public UnlockLikesDao getUnlockLikesDao() {
    if (_unlockLikesDao != null) {
      return _unlockLikesDao;
    } else {
      synchronized(this) {
        if(_unlockLikesDao == null) {
          _unlockLikesDao = new UnlockLikesDao_Impl(this);
        }
        return _unlockLikesDao;
      }
    }
  }
}
