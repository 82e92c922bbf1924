// Stands in for androidx.sqlite.SQLiteConnection.
package unnamed;

public interface SQLiteConnection {
    SQLiteStatement prepare(String sql);
}
