// Stands in for androidx.room.driver.SupportSQLiteConnection: statements over an android.database.sqlite database.
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class SupportSQLiteConnection implements SQLiteConnection {
    private final SQLiteDatabase db;

    public SupportSQLiteConnection(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        String prefix = sql.trim();
        prefix = prefix.substring(0, Math.min(3, prefix.length())).toUpperCase(Locale.ROOT);
        boolean returnsRows = prefix.equals("SEL") || prefix.equals("PRA") || prefix.equals("WIT");
        return returnsRows ? new RowStatement(sql) : new OtherStatement(sql);
    }

    public SupportSQLiteDatabase getDatabase() {
        // Builds a new wrapper on each call, where androidx's connection holds one
        // SupportSQLiteDatabase it was given.
        return new SupportSQLiteDatabase(db);
    }

    // prepare
    public SQLiteStatement K(String sql) {
        return prepare(sql);
    }

    /** Keeps typed bindings so `? = 0` sees a number, and opens its cursor on first use. */
    private final class RowStatement implements SQLiteStatement {
        private final String sql;
        private final Map<Integer, Object> bindings = new TreeMap<>();
        private Cursor cursor;

        RowStatement(String sql) {
            this.sql = sql;
        }

        private Cursor cursor() {
            if (cursor == null) {
                cursor = db.rawQueryWithFactory((database, driver, editTable, query) -> {
                    for (Map.Entry<Integer, Object> binding : bindings.entrySet()) {
                        bind(query, binding.getKey(), binding.getValue());
                    }
                    return new SQLiteCursor(driver, editTable, query);
                }, sql, null, null);
            }
            return cursor;
        }

        @Override public void h(String value, int index) { bindings.put(index, value); }
        @Override public void bindLong(int index, long value) { bindings.put(index, value); }
        @Override public void bindNull(int index) { bindings.put(index, null); }
        @Override public String getText(int column) { return cursor().getString(column); }
        @Override public long getLong(int column) { return cursor().getLong(column); }
        @Override public int getColumnCount() { return cursor().getColumnCount(); }
        @Override public String getColumnName(int column) { return cursor().getColumnName(column); }
        @Override public boolean step() { return cursor().moveToNext(); }

        @Override
        public void reset() {
            close();
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
    }

    private final class OtherStatement implements SQLiteStatement {
        private final android.database.sqlite.SQLiteStatement statement;

        OtherStatement(String sql) {
            statement = db.compileStatement(sql);
        }

        @Override public void h(String value, int index) { bind(statement, index, value); }
        @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
        @Override public void bindNull(int index) { statement.bindNull(index); }
        @Override public String getText(int column) { throw new IllegalStateException("no row"); }
        @Override public long getLong(int column) { throw new IllegalStateException("no row"); }
        @Override public int getColumnCount() { return 0; }
        @Override public String getColumnName(int column) { throw new IllegalStateException("no row"); }

        @Override
        public boolean step() {
            statement.execute();
            return false;
        }

        @Override
        public void reset() {
        }

        @Override
        public void close() {
            statement.close();
        }
    }

    /**
     * Only null, Long and String values bind here; the androidx driver's statements also bind
     * doubles and blobs.
     */
    private static void bind(SQLiteProgram program, int index, Object value) {
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Long) {
            program.bindLong(index, (Long) value);
        } else {
            program.bindString(index, (String) value);
        }
    }
}
