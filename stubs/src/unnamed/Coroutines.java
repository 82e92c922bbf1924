// Stands in for androidx.sqlite's SQLiteConnection.execSQL and Compose's updateChangedFlags.
package unnamed;

public final class Coroutines {
    public static void execute(String sql, SupportSQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /** A restart passes on the caller's changed flags: a "same" bit becomes "static". */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~0x36DB6DB6) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    public static int indexOf(int flags) {
        return updateChangedFlags(flags);
    }
}
