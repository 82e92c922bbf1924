/*
 * Concrete Room database that creates, drops, prepares for migration and validates the isaac_items
 * and saved_wiki_pages tables through an open delegate. It also supplies the invalidation tracker,
 * table clearing and converter map the base class asks for. The two DAO implementations are held
 * lazily and handed out by isaacDao() and savedWikiPageDao(). The schema written in
 * createAllTables, the expected schema in onValidateSchema and the hash stored in
 * room_master_table must stay in step; a mismatch between the first two makes validation report
 * failure.
 */
package com.mivivan.wiki.data.local;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import unnamed.TriggerNamesList;
import unnamed.SpacerComposable;
import unnamed.ComposeSetter;
import unnamed.ComposableLambdaFactory;
import unnamed.Migration;
import unnamed.SynchronizedLazyImpl;
import kotlin.Lazy;
import unnamed.SQLiteStatement;
import unnamed.InvalidationTracker;
import unnamed.Coroutines;
import unnamed.SupportSQLiteConnection;
import unnamed.Column;
import unnamed.Index;
import unnamed.TableInfo;
import unnamed.RoomOpenDelegate;
import unnamed.ValidationResult;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import unnamed.DaoInitializer;
import unnamed.StringUtils;

public final class AppDatabase_Impl extends AppDatabase {
  public static final int $stable = 8;
  /**
   * Kotlin synchronized lazy holders: each DAO is built on the first getValue() call, and the same
   * instance is returned afterwards, even across threads.
   */
  private final Lazy _isaacDao;
  private final Lazy _savedWikiPageDao;

  public AppDatabase_Impl() {
    this._isaacDao = new SynchronizedLazyImpl(new DaoInitializer(this, (byte) 0));
    this._savedWikiPageDao = new SynchronizedLazyImpl(new DaoInitializer(this, (byte) 1));
  }

  private static final IsaacDao_Impl _isaacDao$lambda$0(final AppDatabase_Impl impl) {
    return new IsaacDao_Impl(impl);
  }

  private static final SavedWikiPageDao_Impl _savedWikiPageDao$lambda$0(final AppDatabase_Impl impl) {
    return new SavedWikiPageDao_Impl(impl);
  }

  /**
   * These static entry points create a fresh DAO on every call; the cached instances come only
   * from the lazy fields.
   */
  public static IsaacDao_Impl newIsaacDao(final AppDatabase_Impl impl) {
    return _isaacDao$lambda$0(impl);
  }

  public static SavedWikiPageDao_Impl newSavedWikiPageDao(final AppDatabase_Impl impl) {
    return _savedWikiPageDao$lambda$0(impl);
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The constructor takes the identity hash, schema version 3 and a second hash. The first hash
    // must equal the one inserted into room_master_table in createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate("891a23d04a8d37be942d09cd72a109a6", 3, "de5a6504cf23c2b248a349a1acddaae3") {
      @Override
      public void createAllTables(final SupportSQLiteConnection connection) {
        connection.getClass();
        // The column list here must match both the Column entries in onValidateSchema and the
        // columns added by MIGRATION_2_3. Otherwise a fresh install and a migrated database end up
        // with different schemas.
        Coroutines.execute("CREATE TABLE IF NOT EXISTS `isaac_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `gameId` TEXT NOT NULL, `nameZh` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `descriptionZh` TEXT NOT NULL, `wikiTitle` TEXT NOT NULL, `searchText` TEXT NOT NULL, `versionTag` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `poolsZh` TEXT NOT NULL, `synergiesZh` TEXT NOT NULL, `quality` INTEGER NOT NULL, `dlcSource` TEXT NOT NULL, `chargeText` TEXT NOT NULL, `pickupQuoteZh` TEXT NOT NULL, `unlockZh` TEXT NOT NULL, `quoteZh` TEXT NOT NULL, `wikiSectionsJson` TEXT NOT NULL, PRIMARY KEY(`id`))", connection);
        Coroutines.execute("CREATE INDEX IF NOT EXISTS `index_isaac_items_type` ON `isaac_items` (`type`)", connection);
        Coroutines.execute("CREATE INDEX IF NOT EXISTS `index_isaac_items_isFavorite` ON `isaac_items` (`isFavorite`)", connection);
        Coroutines.execute("CREATE TABLE IF NOT EXISTS `saved_wiki_pages` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `normalizedTitle` TEXT NOT NULL, `filePath` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, `fileSizeBytes` INTEGER NOT NULL, PRIMARY KEY(`url`))", connection);
        Coroutines.execute("CREATE INDEX IF NOT EXISTS `index_saved_wiki_pages_normalizedTitle` ON `saved_wiki_pages` (`normalizedTitle`)", connection);
        // room_master_table keeps one row, id 42, holding the identity hash; INSERT OR REPLACE
        // overwrites that row instead of adding another.
        Coroutines.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
        Coroutines.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '891a23d04a8d37be942d09cd72a109a6')", connection);
      }

      @Override
      public void dropAllTables(final SupportSQLiteConnection connection) {
        connection.getClass();
        // Only the two entity tables are dropped; room_master_table is left in place.
        Coroutines.execute("DROP TABLE IF EXISTS `isaac_items`", connection);
        Coroutines.execute("DROP TABLE IF EXISTS `saved_wiki_pages`", connection);
      }

      @Override
      public void onCreate(final SupportSQLiteConnection connection) {
        connection.getClass();
      }

      @Override
      public void onOpen(final SupportSQLiteConnection connection) {
        connection.getClass();
        // On each open, the connection is handed to the invalidation tracker.
        AppDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteConnection connection) {
        connection.getClass();
      }

      @Override
      public void onPreMigrate(final SupportSQLiteConnection connection) {
        connection.getClass();
        // All trigger names are read and the cursor is closed before any DROP runs, so no
        // statement executes while the query is still open.
        final TriggerNamesList triggers = SpacerComposable.newMutableList();
        final SQLiteStatement cursor = connection.K("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (cursor.G()) {
            triggers.add(cursor.i(0));
          }
        } catch (Throwable e) {
          // On failure the cursor is closed with the error attached, and the error is rethrown.
          // The normal path closes it with null.
          try {
            throw e;
          } finally {
            ComposableLambdaFactory.closeCursor(cursor, e);
          }
        }
        ComposableLambdaFactory.closeCursor(cursor, null);
        // Drop the FTS content sync triggers before migrating
        final ListIterator iterator = SpacerComposable.copyList(triggers).listIterator(0);
        while (iterator.hasNext()) {
          final String triggerName = (String) iterator.next();
          if (StringUtils.startsWith(triggerName, "room_fts_content_sync_", false)) {
            Coroutines.execute("DROP TRIGGER IF EXISTS " + triggerName, connection);
          }
        }
      }

      @Override
      public ValidationResult onValidateSchema(final SupportSQLiteConnection connection) {
        connection.getClass();
        // Every expected column is NOT NULL with no default value, and the primary key position is
        // 1 only for id.
        final LinkedHashMap _columnsIsaacItems = new LinkedHashMap();
        _columnsIsaacItems.put("id", new Column("id", "TEXT", true, 1, null, 1));
        _columnsIsaacItems.put("type", new Column("type", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("gameId", new Column("gameId", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("nameZh", new Column("nameZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("nameEn", new Column("nameEn", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("descriptionZh", new Column("descriptionZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("wikiTitle", new Column("wikiTitle", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("searchText", new Column("searchText", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("versionTag", new Column("versionTag", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("isFavorite", new Column("isFavorite", "INTEGER", true, 0, null, 1));
        _columnsIsaacItems.put("poolsZh", new Column("poolsZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("synergiesZh", new Column("synergiesZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("quality", new Column("quality", "INTEGER", true, 0, null, 1));
        _columnsIsaacItems.put("dlcSource", new Column("dlcSource", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("chargeText", new Column("chargeText", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("pickupQuoteZh", new Column("pickupQuoteZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("unlockZh", new Column("unlockZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("quoteZh", new Column("quoteZh", "TEXT", true, 0, null, 1));
        _columnsIsaacItems.put("wikiSectionsJson", new Column("wikiSectionsJson", "TEXT", true, 0, null, 1));
        final LinkedHashSet foreignKeysIsaacItems = new LinkedHashSet();
        final LinkedHashSet indicesIsaacItems = new LinkedHashSet();
        // Both indexes are non-unique, single-column and ascending, matching the CREATE INDEX
        // statements.
        indicesIsaacItems.add(new Index("index_isaac_items_type", false, SpacerComposable.singletonList("type"), SpacerComposable.singletonList("ASC")));
        indicesIsaacItems.add(new Index("index_isaac_items_isFavorite", false, SpacerComposable.singletonList("isFavorite"), SpacerComposable.singletonList("ASC")));
        final TableInfo _infoIsaacItems = new TableInfo("isaac_items", _columnsIsaacItems, foreignKeysIsaacItems, indicesIsaacItems);
        final TableInfo _existingIsaacItems = ComposeSetter.readTableInfo("isaac_items", connection);
        // isaac_items is checked first. On a mismatch the result carries the expected and found
        // table descriptions, and saved_wiki_pages is never checked.
        if (!_infoIsaacItems.equals(_existingIsaacItems)) {
          return new ValidationResult(false, "isaac_items(com.mivivan.wiki.data.model.IsaacItem).\n Expected:\n" + _infoIsaacItems + "\n Found:\n" + _existingIsaacItems);
        }
        final LinkedHashMap _columnsSavedWikiPages = new LinkedHashMap();
        _columnsSavedWikiPages.put("url", new Column("url", "TEXT", true, 1, null, 1));
        _columnsSavedWikiPages.put("title", new Column("title", "TEXT", true, 0, null, 1));
        _columnsSavedWikiPages.put("normalizedTitle", new Column("normalizedTitle", "TEXT", true, 0, null, 1));
        _columnsSavedWikiPages.put("filePath", new Column("filePath", "TEXT", true, 0, null, 1));
        _columnsSavedWikiPages.put("savedAt", new Column("savedAt", "INTEGER", true, 0, null, 1));
        _columnsSavedWikiPages.put("fileSizeBytes", new Column("fileSizeBytes", "INTEGER", true, 0, null, 1));
        final LinkedHashSet foreignKeysSavedWikiPages = new LinkedHashSet();
        final LinkedHashSet indicesSavedWikiPages = new LinkedHashSet();
        indicesSavedWikiPages.add(new Index("index_saved_wiki_pages_normalizedTitle", false, SpacerComposable.singletonList("normalizedTitle"), SpacerComposable.singletonList("ASC")));
        final TableInfo _infoSavedWikiPages = new TableInfo("saved_wiki_pages", _columnsSavedWikiPages, foreignKeysSavedWikiPages, indicesSavedWikiPages);
        final TableInfo _existingSavedWikiPages = ComposeSetter.readTableInfo("saved_wiki_pages", connection);
        if (!_infoSavedWikiPages.equals(_existingSavedWikiPages)) {
          return new ValidationResult(false, "saved_wiki_pages(com.mivivan.wiki.data.model.SavedWikiPage).\n Expected:\n" + _infoSavedWikiPages + "\n Found:\n" + _existingSavedWikiPages);
        }
        // Reaching this line means both tables matched their expected description exactly.
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final LinkedHashMap shadowTablesMap = new LinkedHashMap();
    final LinkedHashMap viewTables = new LinkedHashMap();
    // Both entity tables are tracked for changes, with no shadow tables or views registered.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "isaac_items", "saved_wiki_pages");
  }

  @Override
  public void clearAllTables() {
    // Both entity tables are cleared in one call to the base class.
    super.performClear(false, "isaac_items", "saved_wiki_pages");
  }

  @Override
  public Map<KClass, List<KClass>> getRequiredTypeConverterClasses() {
    final Map<KClass, List<KClass>> typeConvertersMap = new LinkedHashMap<>();
    // Keys are the DAO interfaces, each mapped to the converter classes its implementation
    // reports.
    typeConvertersMap.put(Reflection.getOrCreateKotlinClass(IsaacDao.class), IsaacDao_Impl.Companion.getRequiredConverters());
    typeConvertersMap.put(Reflection.getOrCreateKotlinClass(SavedWikiPageDao.class), SavedWikiPageDao_Impl.Companion.getRequiredConverters());
    return typeConvertersMap;
  }

  @Override
  public Set<KClass> getRequiredAutoMigrationSpecClasses() {
    // There are no auto migrations, so this set and the list below are empty; the only migration
    // is the manual one registered in AppDatabase.
    return new LinkedHashSet<>();
  }

  @Override
  public List<Migration> createAutoMigrations(final Map<KClass, Object> autoMigrationSpecsMap) {
    autoMigrationSpecsMap.getClass();
    return new ArrayList<>();
  }

  @Override
  public IsaacDao isaacDao() {
    // Casting the lazy value to the interface hands out the single cached implementation.
    return (IsaacDao)this._isaacDao.getValue();
  }

  @Override
  public SavedWikiPageDao savedWikiPageDao() {
    return (SavedWikiPageDao)this._savedWikiPageDao.getValue();
  }
}
