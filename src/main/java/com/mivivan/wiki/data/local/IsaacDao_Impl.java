/*
 * Reads and writes rows of the isaac_items table, turning each row into an IsaacItem and back
 * across 19 columns. Writes go through the insert adapter built in the constructor. Its INSERT
 * statement and its bind method must list the columns in the same order. Each read prepares a
 * statement on the connection handed to its lambda, binds arguments, steps through the rows and
 * closes the statement in a finally block. The suspending methods pass that work to
 * DBUtil.performSuspending with the shared database, while observeItems wraps the same kind of
 * read in a Flow from FlowUtil.createFlow. One Converters instance maps ItemType to and from the
 * text kept in the type column, on both the write and the read path.
 */
package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.IsaacItem;
import com.mivivan.wiki.data.model.ItemType;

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

public final class IsaacDao_Impl implements IsaacDao {
  public static final Companion Companion = new Companion(null);

  public static final int $stable;

  /**
   * Database handle passed to every DBUtil.performSuspending and FlowUtil.createFlow call in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Shared by the insert adapter's bind, which uses fromItemType, and by observeItems and
   * findById, which use toItemType and fromItemType. Writes and reads therefore use the same text
   * for each ItemType.
   */
  private final Converters __converters = new Converters();

  /**
   * Built once in the constructor and reused by every upsertAll call. It supplies both the SQL
   * text and the per-entity binding.
   */
  private final EntityInsertAdapter __insertAdapterOfIsaacItem;

  static {
    $stable = 8;
  }

  public IsaacDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter captures __converters from the enclosing instance. That field is
    // initialised before the constructor body runs, so it is already set when bind is first
    // called.
    this.__insertAdapterOfIsaacItem = new EntityInsertAdapter() {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row whose unique key conflicts with the new one
        // and insert the new row, instead of failing. The nineteen placeholders map by position to
        // indexes 1 through 19 in bind below.
        return "INSERT OR REPLACE INTO `isaac_items` (`id`,`type`,`gameId`,`nameZh`,`nameEn`,`descriptionZh`,`wikiTitle`,`searchText`,`versionTag`,`isFavorite`,`poolsZh`,`synergiesZh`,`quality`,`dlcSource`,`chargeText`,`pickupQuoteZh`,`unlockZh`,`quoteZh`,`wikiSectionsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each index must match the column's position in createQuery. If one column is added or
      // reordered in one place but not the other, values land in the wrong columns without any
      // error.
      public void bind(final SQLiteStatement statement, final IsaacItem entity) {
        statement.h(entity.getId(), 1);
        statement.h(__converters.fromItemType(entity.getType()), 2);
        statement.h(entity.getGameId(), 3);
        statement.h(entity.getNameZh(), 4);
        statement.h(entity.getNameEn(), 5);
        statement.h(entity.getDescriptionZh(), 6);
        statement.h(entity.getWikiTitle(), 7);
        statement.h(entity.getSearchText(), 8);
        statement.h(entity.getVersionTag(), 9);
        // The boolean is stored as 1 or 0. That is the form the observeItems filter isFavorite = 1
        // and the NOT in toggleFavorite work on.
        final int _tmp = entity.isFavorite() ? 1 : 0;
        statement.bindLong(10, (long) _tmp);
        statement.h(entity.getPoolsZh(), 11);
        statement.h(entity.getSynergiesZh(), 12);
        statement.bindLong(13, entity.getQuality());
        statement.h(entity.getDlcSource(), 14);
        statement.h(entity.getChargeText(), 15);
        statement.h(entity.getPickupQuoteZh(), 16);
        statement.h(entity.getUnlockZh(), 17);
        statement.h(entity.getQuoteZh(), 18);
        statement.h(entity.getWikiSectionsJson(), 19);
      }

      // This untyped overload is the one the adapter calls. It casts to IsaacItem, so passing any
      // other entity type throws ClassCastException before anything is bound.
      @Override
      public void bind(final SQLiteStatement statement, final Object entity) {
        bind(statement, (IsaacItem) entity);
      }
    };
  }

  @Override
  public Object upsertAll(final List<IsaacItem> items, final Continuation<? super Unit> continuation) {
    // The lambda runs the adapter's insert for the whole list on the connection DBUtil supplies.
    // It returns Unit because there is no other result.
    final Object _callResult = DBUtil.performSuspending(continuation, _connection -> {
      __insertAdapterOfIsaacItem.insert((SQLiteConnection) _connection, items);
      return Unit.INSTANCE;
    }, __db, false, true);
    // If the coroutine machinery signals a suspension, that marker must be returned unchanged so
    // the caller suspends. Otherwise the write has already finished and Unit is the result.
    if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _callResult;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Flow observeItems(final ItemType type, final boolean favoritesOnly, final String query) {
    // Each filter turns itself off when its argument is a neutral value: a null type,
    // favoritesOnly false (bound as 0) or an empty query. For example, type CARD with
    // favoritesOnly true and query sword returns only favourite CARD rows whose searchText
    // contains sword. Sorting is by the CASE rank, then LENGTH(gameId), then gameId. So gameId 9
    // comes before 10 because it is shorter, whereas plain text order would put 10 first. Any % or
    // _ in the query acts as a LIKE wildcard because the query is concatenated into the pattern.
    final String _sql = "\n        SELECT * FROM isaac_items\n        WHERE (? IS NULL OR type = ?)\n          AND (? = 0 OR isFavorite = 1)\n          AND (? = '' OR searchText LIKE '%' || ? || '%')\n        ORDER BY\n          CASE type\n            WHEN 'COLLECTIBLE' THEN 1\n            WHEN 'TRINKET' THEN 2\n            WHEN 'CARD' THEN 3\n            WHEN 'PILL' THEN 4\n            WHEN 'CHARACTER' THEN 5\n            WHEN 'TRANSFORMATION' THEN 6\n            WHEN 'ROOM_GUIDE' THEN 7\n            ELSE 99\n          END,\n          LENGTH(gameId),\n          gameId\n        ";
    // The table array names isaac_items as the table this flow reads. The lambda prepares, runs
    // and closes the query each time it is invoked.
    return FlowUtil.createFlow(__db, new String[]{"isaac_items"}, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          // Placeholder 1 feeds the ? IS NULL test. A null type is bound as SQL NULL so that test
          // is true and no type filter applies.
          final String _tmp = type == null ? null : __converters.fromItemType(type);
          if (_tmp == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.h(_tmp, _argIndex);
          }
          _argIndex = 2;
          // Placeholder 2 needs the same value as placeholder 1. When it is NULL, type = NULL is
          // never true, but the OR with the IS NULL test still lets every row through.
          final String _tmp_1 = type == null ? null : __converters.fromItemType(type);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.h(_tmp_1, _argIndex);
          }
          _argIndex = 3;
          // Placeholder 3 is the favourites switch. With 0 the clause ? = 0 holds for every row,
          // and with 1 only rows where isFavorite = 1 pass.
          final int _tmp_2 = favoritesOnly ? 1 : 0;
          _stmt.bindLong(_argIndex, (long) _tmp_2);
          // The query is bound twice: at 4 for the empty-string test and at 5 inside the LIKE
          // pattern.
          _argIndex = 4;
          _stmt.h(query, _argIndex);
          _argIndex = 5;
          _stmt.h(query, _argIndex);
          // Column positions are resolved by name once, before the row loop, and reused for every
          // row that SELECT * returns.
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
          final int _columnIndexOfNameZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameZh");
          final int _columnIndexOfNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameEn");
          final int _columnIndexOfDescriptionZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionZh");
          final int _columnIndexOfWikiTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikiTitle");
          final int _columnIndexOfSearchText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchText");
          final int _columnIndexOfVersionTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionTag");
          final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
          final int _columnIndexOfPoolsZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poolsZh");
          final int _columnIndexOfSynergiesZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synergiesZh");
          final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
          final int _columnIndexOfDlcSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dlcSource");
          final int _columnIndexOfChargeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chargeText");
          final int _columnIndexOfPickupQuoteZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pickupQuoteZh");
          final int _columnIndexOfUnlockZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unlockZh");
          final int _columnIndexOfQuoteZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteZh");
          final int _columnIndexOfWikiSectionsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikiSectionsJson");
          // Every call starts with a new list, and no rows yields an empty list rather than null.
          final List<IsaacItem> _result = new ArrayList<>();
          while (_stmt.step()) {
            final IsaacItem _item;
            final String _tmpId;
            _tmpId = _stmt.getText(_columnIndexOfId);
            final ItemType _tmpType;
            final String _tmp_3;
            _tmp_3 = _stmt.getText(_columnIndexOfType);
            // The stored text is mapped back through the same Converters instance that wrote it.
            _tmpType = __converters.toItemType(_tmp_3);
            final String _tmpGameId;
            _tmpGameId = _stmt.getText(_columnIndexOfGameId);
            final String _tmpNameZh;
            _tmpNameZh = _stmt.getText(_columnIndexOfNameZh);
            final String _tmpNameEn;
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn);
            final String _tmpDescriptionZh;
            _tmpDescriptionZh = _stmt.getText(_columnIndexOfDescriptionZh);
            final String _tmpWikiTitle;
            _tmpWikiTitle = _stmt.getText(_columnIndexOfWikiTitle);
            final String _tmpSearchText;
            _tmpSearchText = _stmt.getText(_columnIndexOfSearchText);
            final String _tmpVersionTag;
            _tmpVersionTag = _stmt.getText(_columnIndexOfVersionTag);
            final boolean _tmpIsFavorite;
            final int _tmp_4;
            _tmp_4 = (int) _stmt.getLong(_columnIndexOfIsFavorite);
            // Any nonzero stored value reads as true, not only 1.
            _tmpIsFavorite = _tmp_4 != 0;
            final String _tmpPoolsZh;
            _tmpPoolsZh = _stmt.getText(_columnIndexOfPoolsZh);
            final String _tmpSynergiesZh;
            _tmpSynergiesZh = _stmt.getText(_columnIndexOfSynergiesZh);
            final int _tmpQuality;
            _tmpQuality = (int) _stmt.getLong(_columnIndexOfQuality);
            final String _tmpDlcSource;
            _tmpDlcSource = _stmt.getText(_columnIndexOfDlcSource);
            final String _tmpChargeText;
            _tmpChargeText = _stmt.getText(_columnIndexOfChargeText);
            final String _tmpPickupQuoteZh;
            _tmpPickupQuoteZh = _stmt.getText(_columnIndexOfPickupQuoteZh);
            final String _tmpUnlockZh;
            _tmpUnlockZh = _stmt.getText(_columnIndexOfUnlockZh);
            final String _tmpQuoteZh;
            _tmpQuoteZh = _stmt.getText(_columnIndexOfQuoteZh);
            final String _tmpWikiSectionsJson;
            _tmpWikiSectionsJson = _stmt.getText(_columnIndexOfWikiSectionsJson);
            // The constructor arguments follow the same field order as the insert adapter's
            // columns.
            _item = new IsaacItem(_tmpId,_tmpType,_tmpGameId,_tmpNameZh,_tmpNameEn,_tmpDescriptionZh,_tmpWikiTitle,_tmpSearchText,_tmpVersionTag,_tmpIsFavorite,_tmpPoolsZh,_tmpSynergiesZh,_tmpQuality,_tmpDlcSource,_tmpChargeText,_tmpPickupQuoteZh,_tmpUnlockZh,_tmpQuoteZh,_tmpWikiSectionsJson);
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

  @Override
  public Object count(final Continuation continuation) {
    // COUNT(*) yields a single row. The step check below still falls back to 0 if no row comes
    // back.
    final String _sql = "SELECT COUNT(*) FROM isaac_items";
    return DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          final int _result;
          // The count is read as a long and narrowed to int.
          if (_stmt.step()) {
            final int _tmp;
            _tmp = (int) _stmt.getLong(0);
            _result = _tmp;
          } else {
            _result = 0;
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
  public Object findById(final String id, final Continuation continuation) {
    // LIMIT 1 stops after the first match. With no match the method returns null rather than
    // throwing.
    final String _sql = "SELECT * FROM isaac_items WHERE id = ? LIMIT 1";
    return DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.h(id, _argIndex);
          final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
          final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
          final int _columnIndexOfGameId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gameId");
          final int _columnIndexOfNameZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameZh");
          final int _columnIndexOfNameEn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nameEn");
          final int _columnIndexOfDescriptionZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionZh");
          final int _columnIndexOfWikiTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikiTitle");
          final int _columnIndexOfSearchText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchText");
          final int _columnIndexOfVersionTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "versionTag");
          final int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
          final int _columnIndexOfPoolsZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poolsZh");
          final int _columnIndexOfSynergiesZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "synergiesZh");
          final int _columnIndexOfQuality = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quality");
          final int _columnIndexOfDlcSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dlcSource");
          final int _columnIndexOfChargeText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chargeText");
          final int _columnIndexOfPickupQuoteZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pickupQuoteZh");
          final int _columnIndexOfUnlockZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unlockZh");
          final int _columnIndexOfQuoteZh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quoteZh");
          final int _columnIndexOfWikiSectionsJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wikiSectionsJson");
          final IsaacItem _result;
          // Only one step is taken, so at most one IsaacItem is built.
          if (_stmt.step()) {
            final String _tmpId;
            _tmpId = _stmt.getText(_columnIndexOfId);
            final ItemType _tmpType;
            final String _tmp;
            _tmp = _stmt.getText(_columnIndexOfType);
            _tmpType = __converters.toItemType(_tmp);
            final String _tmpGameId;
            _tmpGameId = _stmt.getText(_columnIndexOfGameId);
            final String _tmpNameZh;
            _tmpNameZh = _stmt.getText(_columnIndexOfNameZh);
            final String _tmpNameEn;
            _tmpNameEn = _stmt.getText(_columnIndexOfNameEn);
            final String _tmpDescriptionZh;
            _tmpDescriptionZh = _stmt.getText(_columnIndexOfDescriptionZh);
            final String _tmpWikiTitle;
            _tmpWikiTitle = _stmt.getText(_columnIndexOfWikiTitle);
            final String _tmpSearchText;
            _tmpSearchText = _stmt.getText(_columnIndexOfSearchText);
            final String _tmpVersionTag;
            _tmpVersionTag = _stmt.getText(_columnIndexOfVersionTag);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = (int) _stmt.getLong(_columnIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpPoolsZh;
            _tmpPoolsZh = _stmt.getText(_columnIndexOfPoolsZh);
            final String _tmpSynergiesZh;
            _tmpSynergiesZh = _stmt.getText(_columnIndexOfSynergiesZh);
            final int _tmpQuality;
            _tmpQuality = (int) _stmt.getLong(_columnIndexOfQuality);
            final String _tmpDlcSource;
            _tmpDlcSource = _stmt.getText(_columnIndexOfDlcSource);
            final String _tmpChargeText;
            _tmpChargeText = _stmt.getText(_columnIndexOfChargeText);
            final String _tmpPickupQuoteZh;
            _tmpPickupQuoteZh = _stmt.getText(_columnIndexOfPickupQuoteZh);
            final String _tmpUnlockZh;
            _tmpUnlockZh = _stmt.getText(_columnIndexOfUnlockZh);
            final String _tmpQuoteZh;
            _tmpQuoteZh = _stmt.getText(_columnIndexOfQuoteZh);
            final String _tmpWikiSectionsJson;
            _tmpWikiSectionsJson = _stmt.getText(_columnIndexOfWikiSectionsJson);
            _result = new IsaacItem(_tmpId,_tmpType,_tmpGameId,_tmpNameZh,_tmpNameEn,_tmpDescriptionZh,_tmpWikiTitle,_tmpSearchText,_tmpVersionTag,_tmpIsFavorite,_tmpPoolsZh,_tmpSynergiesZh,_tmpQuality,_tmpDlcSource,_tmpChargeText,_tmpPickupQuoteZh,_tmpUnlockZh,_tmpQuoteZh,_tmpWikiSectionsJson);
          } else {
            // A null result means no row has the given id.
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
  public Object toggleFavorite(final String id, final Continuation continuation) {
    // NOT flips the stored flag: 0 becomes 1, and 1 becomes 0. Because the flip happens inside one
    // UPDATE, no separate read of the current value is needed. An id that matches no row changes
    // nothing and still completes with Unit.
    final String _sql = "UPDATE isaac_items SET isFavorite = NOT isFavorite WHERE id = ?";
    final Object _callResult = DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          int _argIndex = 1;
          _stmt.h(id, _argIndex);
          // A single step runs the UPDATE. Its result is not used, so the method cannot report how
          // many rows changed.
          _stmt.step();
        } finally {
          _stmt.close();
        }
        return Unit.INSTANCE;
      } catch (Throwable thrown) {
        throw rethrow(thrown);
      }
    }, __db, false, true);
    // As in upsertAll, a suspension marker is passed back unchanged, and otherwise the update is
    // done.
    if (_callResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return _callResult;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object getFavoriteIds(final Continuation continuation) {
    // Only rows whose flag is exactly 1 are returned. The list contains id values only, not full
    // items.
    final String _sql = "SELECT id FROM isaac_items WHERE isFavorite = 1";
    return DBUtil.performSuspending(continuation, _connection -> {
      try {
        final SQLiteStatement _stmt = ((SQLiteConnection) _connection).prepare(_sql);
        try {
          final List<String> _result = new ArrayList<>();
          // Column 0 is the only selected column, id. Each row adds one string, and no favourites
          // yields an empty list.
          while (_stmt.step()) {
            final String _item;
            _item = _stmt.getText(0);
            _result.add(_item);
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

  // Throws the given throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Holds the static getRequiredConverters, reached through the Companion field.
   */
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
