// Stands in for androidx.room.migration.Migration; the minifier folded the only versions, 2 to 3, into the constructor.
package unnamed;

public abstract class Migration {
    public final int startVersion = 2;
    public final int endVersion = 3;

    public abstract void migrate(SupportSQLiteDatabase db);
}
