// Stands in for androidx.room.RoomDatabase.Builder, as Room.databaseBuilder(context, AppDatabase.class, "isaac_wiki_offline.db").
package unnamed;

import android.content.Context;

import com.mivivan.wiki.data.local.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RoomBuilder {
    private final Context context;
    final List<Migration> migrations = new ArrayList<>();
    public boolean requireMigration = true;
    public boolean allowDestructiveMigrationOnDowngrade;
    public boolean allowDestructiveMigrationForAllTables;

    // The minifier folded the database class and name into this constructor.
    public RoomBuilder(Context context) {
        this.context = context;
    }

    public RoomBuilder addMigrations(Migration... migrations) {
        this.migrations.addAll(Arrays.asList(migrations));
        return this;
    }

    public RoomDatabase build() {
        // Always makes AppDatabase_Impl, whatever class was meant, where Room instantiates the
        // generated implementation of the class it was given.
        RoomDatabase database = new AppDatabase_Impl();
        database.init(context, "isaac_wiki_offline.db", this);
        return database;
    }
}
