// Stands in for androidx.sqlite's SQLiteConnection.execSQL.
package unnamed;

public final class Coroutines {
    public static void execute(String sql, SupportSQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /** kotlin.ResultKt.throwOnFailure: throws the failure a resumed coroutine was given; any other result passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureWrapper) {
            Coroutines.<RuntimeException>rethrow(((FailureWrapper) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
