/*
 * Defines the Room database with its two DAOs and hands out one shared instance. getInstance
 * builds it lazily with double-checked locking over a volatile field. The build registers the
 * version 2 to 3 migration and sets the builder to fall back to destructive recreation rather than
 * require a migration path.
 */
package com.mivivan.wiki.data.local;

import android.content.Context;

import unnamed.Migration;
import unnamed.RoomBuilder;
import unnamed.RoomDatabase;
import unnamed.SupportSQLiteDatabase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringUtils;

public abstract class AppDatabase extends RoomDatabase {
    public static final int $stable = 8;
    public static final Companion Companion = new Companion(null);
    /**
     * Volatile so that a thread reading a non-null value outside the lock sees the fully built
     * database.
     */
    private static volatile AppDatabase instance;
    // Adds the item detail columns to isaac_items
    private static final Migration MIGRATION_2_3 = new Migration() {
        @Override 
        public void migrate(SupportSQLiteDatabase db) {
            db.getClass();
            // ALTER TABLE cannot add a NOT NULL column without a default, so existing rows receive
            // the DEFAULT values given here, such as -1 for quality.
            db.j("ALTER TABLE isaac_items ADD COLUMN quality INTEGER NOT NULL DEFAULT -1");
            db.j("ALTER TABLE isaac_items ADD COLUMN dlcSource TEXT NOT NULL DEFAULT ''");
            db.j("ALTER TABLE isaac_items ADD COLUMN chargeText TEXT NOT NULL DEFAULT ''");
            db.j("ALTER TABLE isaac_items ADD COLUMN pickupQuoteZh TEXT NOT NULL DEFAULT ''");
            db.j("ALTER TABLE isaac_items ADD COLUMN unlockZh TEXT NOT NULL DEFAULT ''");
            db.j("ALTER TABLE isaac_items ADD COLUMN quoteZh TEXT NOT NULL DEFAULT ''");
            db.j("ALTER TABLE isaac_items ADD COLUMN wikiSectionsJson TEXT NOT NULL DEFAULT ''");
        }
    };

    public abstract IsaacDao isaacDao();

    public abstract SavedWikiPageDao savedWikiPageDao();

    public static final class Companion {
        private Companion() {
        }

        
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppDatabase getInstance(Context context) {
            context.getClass();
            AppDatabase appDatabase = AppDatabase.instance;
            if (appDatabase == null) {
                synchronized (this) {
                    // The second read inside the lock stops two threads that both saw null from
                    // each building a database; only the first thread to enter builds it.
                    appDatabase = AppDatabase.instance;
                    if (appDatabase == null) {
                        // The application context is used so the singleton holds no reference to
                        // the caller's own context.
                        Context applicationContext = context.getApplicationContext();
                        applicationContext.getClass();
                        if (StringUtils.isBlank("isaac_wiki_offline.db")) {
                            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                        }
                        RoomBuilder builder = new RoomBuilder(applicationContext);
                        builder.addMigrations(AppDatabase.Companion.getMIGRATION_2_3());
                        // With these flags, a downgrade or an upgrade with no registered path
                        // drops and recreates the tables instead of failing; 2 to 3 is the only
                        // migration registered.
                        builder.requireMigration = false;
                        builder.allowDestructiveMigrationOnDowngrade = true;
                        builder.allowDestructiveMigrationForAllTables = true;
                        RoomDatabase database = builder.build();
                        AppDatabase.instance = (AppDatabase) database;
                        appDatabase = (AppDatabase) database;
                    }
                }
            }
            return appDatabase;
        }

        public final Migration getMIGRATION_2_3() {
            return AppDatabase.MIGRATION_2_3;
        }
    }
}
