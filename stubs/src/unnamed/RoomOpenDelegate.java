// Stands in for androidx.room.RoomOpenDelegate, the generated schema callbacks.
package unnamed;

public abstract class RoomOpenDelegate {
    public final String identityHash;
    public final int version;
    public final String legacyIdentityHash;

    /**
     * Takes the identity hash before the version, whereas Room's own constructor takes the version
     * first.
     */
    public RoomOpenDelegate(String identityHash, int version, String legacyIdentityHash) {
        this.identityHash = identityHash;
        this.version = version;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(SupportSQLiteConnection connection);

    public abstract void dropAllTables(SupportSQLiteConnection connection);

    public abstract void onCreate(SupportSQLiteConnection connection);

    public abstract void onOpen(SupportSQLiteConnection connection);

    public abstract void onPostMigrate(SupportSQLiteConnection connection);

    public abstract void onPreMigrate(SupportSQLiteConnection connection);

    public abstract ValidationResult onValidateSchema(SupportSQLiteConnection connection);
}
