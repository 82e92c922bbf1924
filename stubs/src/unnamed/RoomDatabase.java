// Stands in for androidx.room.RoomDatabase: opens the database with SQLiteOpenHelper through the generated open delegate.
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public abstract class RoomDatabase {
    private RoomBuilder builder;
    private RoomOpenDelegate delegate;
    private InvalidationTracker invalidationTracker;
    private SQLiteOpenHelper helper;

    public abstract RoomOpenDelegate createOpenDelegate();

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    public abstract Map<KClass, List<KClass>> getRequiredTypeConverterClasses();

    public abstract Set<KClass> getRequiredAutoMigrationSpecClasses();

    public abstract List<Migration> createAutoMigrations(Map<KClass, Object> autoMigrationSpecsMap);

    void init(Context context, String name, RoomBuilder builder) {
        this.builder = builder;
        delegate = createOpenDelegate();
        invalidationTracker = createInvalidationTracker();
        helper = new SQLiteOpenHelper(context, name, null, delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                SupportSQLiteConnection connection = new SupportSQLiteConnection(db);
                delegate.createAllTables(connection);
                delegate.onCreate(connection);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                migrate(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                migrate(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                // Room checks the stored identity hash against the delegate's before this call;
                // this stub does not.
                delegate.onOpen(new SupportSQLiteConnection(db));
            }
        };
    }

    private void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        SupportSQLiteConnection connection = new SupportSQLiteConnection(db);
        List<Migration> path = findMigrationPath(oldVersion, newVersion);
        if (path != null) {
            delegate.onPreMigrate(connection);
            for (Migration migration : path) {
                migration.migrate(new SupportSQLiteDatabase(db));
            }
            ValidationResult result = delegate.onValidateSchema(connection);
            if (!result.isValid) {
                throw new IllegalStateException("Migration didn't properly handle: " + result.expectedFoundMsg);
            }
            delegate.onPostMigrate(connection);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{delegate.identityHash});
            return;
        }
        boolean required = oldVersion > newVersion && builder.allowDestructiveMigrationOnDowngrade ? false : builder.requireMigration;
        if (required) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        if (builder.allowDestructiveMigrationForAllTables) {
            List<String> tables = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
                while (cursor.moveToNext()) {
                    String table = cursor.getString(0);
                    if (!table.startsWith("sqlite_") && !table.equals("android_metadata")) {
                        tables.add(table);
                    }
                }
            }
            for (String table : tables) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
        } else {
            delegate.dropAllTables(connection);
        }
        delegate.createAllTables(connection);
    }

    // Chains the registered migrations from oldVersion to newVersion; null when there is no chain.
    private List<Migration> findMigrationPath(int oldVersion, int newVersion) {
        List<Migration> path = new ArrayList<>();
        int version = oldVersion;
        while (version != newVersion) {
            Migration next = null;
            // Takes the last added migration that starts at version, whatever its end; Room picks
            // the one reaching furthest toward newVersion without passing it.
            for (Migration migration : builder.migrations) {
                if (migration.startVersion == version) {
                    next = migration;
                }
            }
            if (next == null) {
                return null;
            }
            path.add(next);
            version = next.endVersion;
        }
        return path;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /** Runs the block on the open database, inside a transaction when asked; a finished write tells the tracker. */
    public Object perform(Function1 block, boolean inTransaction) {
        SQLiteDatabase db = helper.getWritableDatabase();
        SupportSQLiteConnection connection = new SupportSQLiteConnection(db);
        if (!inTransaction) {
            return block.invoke(connection);
        }
        Object result;
        db.beginTransactionNonExclusive();
        try {
            result = block.invoke(connection);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Only transactional writes notify the tracker here, once the outermost transaction ends;
        // Room sees each write through table triggers.
        if (!db.inTransaction()) {
            invalidationTracker.notifyObservers();
        }
        return result;
    }

    /**
     * hasForeignKeys is ignored in this stub; Room relaxes foreign key checks while it clears the
     * tables.
     */
    protected void performClear(boolean hasForeignKeys, String... tableNames) {
        perform(connection -> {
            for (String table : tableNames) {
                Coroutines.execute("DELETE FROM `" + table + "`", (SupportSQLiteConnection) connection);
            }
            return null;
        }, true);
    }

    /**
     * Empty in this stub; Room prepares its invalidation tracker on the connection here.
     */
    protected void internalInitInvalidationTracker(SupportSQLiteConnection connection) {
    }
}
