// Stands in for androidx.sqlite's SQLiteConnection.execSQL.
package unnamed;

public final class Coroutines {
    public static void execute(String sql, SupportSQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }
}
