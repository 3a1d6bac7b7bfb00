package belrevia.core.utils.database.restlogging;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.reflect.KClass;

/**
 * Room's implementation of JustRestRequestsDao, written by hand in the form room-compiler 2.7
 * generates (no annotation processor runs in this build).
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class JustRestRequestsDao_Impl implements JustRestRequestsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<JustRestRequests> __insertAdapterOfJustRestRequests;

  public JustRestRequestsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfJustRestRequests = new EntityInsertAdapter<JustRestRequests>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `just_rest_requests` (`title`,`service`,`task`,`request`,`responseHeader`,`responseBody`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final JustRestRequests entity) {
        bindNullableText(statement, 1, entity.getTitle());
        bindNullableText(statement, 2, entity.getService());
        bindNullableText(statement, 3, entity.getTask());
        bindNullableText(statement, 4, entity.getRequest());
        bindNullableText(statement, 5, entity.getResponseHeader());
        bindNullableText(statement, 6, entity.getResponseBody());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  private static void bindNullableText(final SQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindText(index, value);
    }
  }

  @Override
  public void insert(final JustRestRequests request) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfJustRestRequests.insert(_connection, request);
      return null;
    });
  }

  @Override
  public List<JustRestRequests> getAll() {
    final String _sql = "SELECT * FROM just_rest_requests ORDER BY id DESC";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfService = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "service");
        final int _columnIndexOfTask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "task");
        final int _columnIndexOfRequest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "request");
        final int _columnIndexOfResponseHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responseHeader");
        final int _columnIndexOfResponseBody = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responseBody");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final List<JustRestRequests> _result = new ArrayList<JustRestRequests>();
        while (_stmt.step()) {
          _result.add(new JustRestRequests(
              _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle),
              _stmt.isNull(_columnIndexOfService) ? null : _stmt.getText(_columnIndexOfService),
              _stmt.isNull(_columnIndexOfTask) ? null : _stmt.getText(_columnIndexOfTask),
              _stmt.isNull(_columnIndexOfRequest) ? null : _stmt.getText(_columnIndexOfRequest),
              _stmt.isNull(_columnIndexOfResponseHeader) ? null : _stmt.getText(_columnIndexOfResponseHeader),
              _stmt.isNull(_columnIndexOfResponseBody) ? null : _stmt.getText(_columnIndexOfResponseBody),
              _stmt.getLong(_columnIndexOfId)));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<KClass<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
