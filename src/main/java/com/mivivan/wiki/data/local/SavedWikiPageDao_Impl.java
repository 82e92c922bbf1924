/*
 * Stores and reads rows of the saved_wiki_pages table as SavedWikiPage objects with six columns.
 * upsert writes through the insert adapter built in the constructor. The two lookups and the
 * delete each prepare a statement, bind one argument, step and close the statement, all inside
 * DBUtil.performSuspending with the shared database. observeSavedPages instead wraps a filtered,
 * sorted query in a Flow from FlowUtil.createFlow. Every read maps columns to fields in the same
 * order the adapter binds them.
 */
package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.SavedWikiPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EntityInsertAdapter;
import kotlinx.coroutines.flow.Flow;
import kotlin.reflect.KClass;
import unnamed.RoomDatabase;
import unnamed.SQLiteConnection;
import unnamed.SQLiteStatement;
import kotlin.Unit;
import unnamed.SQLiteStatementUtil;
import unnamed.FlowUtil;
import unnamed.DBUtil;

public final class SavedWikiPageDao_Impl implements SavedWikiPageDao {
  public static final Companion Companion = new Companion(null);

  public static final int $stable;

  /**
   * Database handle passed to every DBUtil.performSuspending and FlowUtil.createFlow call in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every upsert call.
   */
  private final EntityInsertAdapter __insertAdapterOfSavedWikiPage;

  static {
    $stable = 8;
  }

  public SavedWikiPageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSavedWikiPage = new EntityInsertAdapter() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces any existing row whose unique key conflicts with the new one,
        // instead of failing. The six placeholders map by position to indexes 1 through 6 in bind.
        return "INSERT OR REPLACE INTO `saved_wiki_pages` (`url`,`title`,`normalizedTitle`,`filePath`,`savedAt`,`fileSizeBytes`) VALUES (?,?,?,?,?,?)";
      }

      // Each index must match the column order in createQuery. savedAt and fileSizeBytes are bound
      // as longs and read back with getLong.
      public void bind(final SQLiteStatement statement, final SavedWikiPage entity) {
        statement.h(entity.getUrl(), 1);
        statement.h(entity.getTitle(), 2);
        statement.h(entity.getNormalizedTitle(), 3);
        statement.h(entity.getFilePath(), 4);
        statement.bindLong(5, entity.getSavedAt());
        statement.bindLong(6, entity.getFileSizeBytes());
      }

      // This untyped overload is the one the adapter calls. It casts to SavedWikiPage, so any
      // other entity type throws ClassCastException.
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (SavedWikiPage) entity);
      }
    };
  }

  @Override
  public Object upsert(final SavedWikiPage page, final Continuation continuation) {
    // The lambda inserts the single page on the connection DBUtil supplies and returns Unit.
    final Object _callResult = DBUtil.performSuspending(continuation, _connection -> {
      __insertAdapterOfSavedWikiPage.insert((SQLiteConnection) _connection, page);
      return Unit.INSTANCE;
    }, __db, false, true);
    // A suspension marker is returned unchanged so the caller suspends; otherwise the write has
    // finished and Unit is the result.
    if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _callResult;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object findByUrl(final String url, final Continuation continuation) {
    // Matches the url exactly and stops after one row. With no match the method returns null.
    final String _sql = "SELECT * FROM saved_wiki_pages WHERE url = ? LIMIT 1";
    return DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.h(url, _argIndex);
          final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
          final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
          final int _columnIndexOfNormalizedTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedTitle");
          final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
          final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savedAt");
          final int _columnIndexOfFileSizeBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSizeBytes");
          final SavedWikiPage _result;
          // Only one step is taken, so at most one SavedWikiPage is built.
          if (_stmt.step()) {
            final String _tmpUrl;
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            final String _tmpNormalizedTitle;
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle);
            final String _tmpFilePath;
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
            final long _tmpSavedAt;
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes);
            _result = new SavedWikiPage(_tmpUrl,_tmpTitle,_tmpNormalizedTitle,_tmpFilePath,_tmpSavedAt,_tmpFileSizeBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }, __db, true, false);
  }

  @Override
  public Object findByTitle(final String normalizedTitle, final Continuation continuation) {
    // Matches by equality on normalizedTitle. The argument must therefore already be in the same
    // form as the stored normalizedTitle value, or no row is found and null is returned.
    final String _sql = "SELECT * FROM saved_wiki_pages WHERE normalizedTitle = ? LIMIT 1";
    return DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.h(normalizedTitle, _argIndex);
          final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
          final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
          final int _columnIndexOfNormalizedTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedTitle");
          final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
          final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savedAt");
          final int _columnIndexOfFileSizeBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSizeBytes");
          final SavedWikiPage _result;
          if (_stmt.step()) {
            final String _tmpUrl;
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            final String _tmpNormalizedTitle;
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle);
            final String _tmpFilePath;
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
            final long _tmpSavedAt;
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes);
            _result = new SavedWikiPage(_tmpUrl,_tmpTitle,_tmpNormalizedTitle,_tmpFilePath,_tmpSavedAt,_tmpFileSizeBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _stmt.close();
        }
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }, __db, true, false);
  }

  @Override
  public Object deleteByUrl(final String url, final Continuation continuation) {
    // A url that matches no row deletes nothing and still completes with Unit.
    final String _sql = "DELETE FROM saved_wiki_pages WHERE url = ?";
    final Object _callResult = DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.h(url, _argIndex);
          // A single step runs the DELETE. Its result is not used, so the caller cannot tell
          // whether a row was removed.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }, __db, false, true);
    // As in upsert, a suspension marker is passed back unchanged, and otherwise the delete is
    // done.
    if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _callResult;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow observeSavedPages(final String query) {
    // An empty query returns every saved page. Any other query keeps pages whose title or
    // normalizedTitle contains it, with % and _ acting as LIKE wildcards. Rows are sorted by
    // savedAt descending, so a page with savedAt 200 is listed before one with 100.
    final String _sql = "\n        SELECT * FROM saved_wiki_pages\n        WHERE (? = '' OR title LIKE '%' || ? || '%' OR normalizedTitle LIKE '%' || ? || '%')\n        ORDER BY savedAt DESC\n        ";
    // The table array names saved_wiki_pages as the table this flow reads. The lambda prepares,
    // runs and closes the query each time it is invoked.
    return FlowUtil.createFlow(__db, new String[]{"saved_wiki_pages"}, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          // The same query fills all three placeholders: the empty-string test, the title pattern
          // and the normalizedTitle pattern.
          _stmt.h(query, _argIndex);
          _argIndex = 2;
          _stmt.h(query, _argIndex);
          _argIndex = 3;
          _stmt.h(query, _argIndex);
          final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
          final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
          final int _columnIndexOfNormalizedTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedTitle");
          final int _columnIndexOfFilePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "filePath");
          final int _columnIndexOfSavedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "savedAt");
          final int _columnIndexOfFileSizeBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fileSizeBytes");
          // Every call starts with a new list, and no matching rows yields an empty list rather
          // than null.
          final List<SavedWikiPage> _result = new ArrayList<>();
          while (_stmt.step()) {
            final SavedWikiPage _item;
            final String _tmpUrl;
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
            final String _tmpTitle;
            _tmpTitle = _stmt.getText(_columnIndexOfTitle);
            final String _tmpNormalizedTitle;
            _tmpNormalizedTitle = _stmt.getText(_columnIndexOfNormalizedTitle);
            final String _tmpFilePath;
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath);
            final long _tmpSavedAt;
            _tmpSavedAt = _stmt.getLong(_columnIndexOfSavedAt);
            final long _tmpFileSizeBytes;
            _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes);
            _item = new SavedWikiPage(_tmpUrl,_tmpTitle,_tmpNormalizedTitle,_tmpFilePath,_tmpSavedAt,_tmpFileSizeBytes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _stmt.close();
        }
      } catch (Throwable thrown) {
        // rethrow passes any failure, including a checked exception, out of the lambda unchanged.
        throw rethrow(thrown);
      }
    });
  }

  // Throws the given throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  public static final class Companion {
    /**
     * This public constructor takes a marker argument that is ignored and only delegates to the
     * private no-argument constructor.
     */
    public Companion(final DefaultConstructorMarker marker) {
      this();
    }

    private Companion() {
    }

    /**
     * Returns an empty list on every call.
     */
    public final List<KClass> getRequiredConverters() {
      return Collections.emptyList();
    }
  }
}
