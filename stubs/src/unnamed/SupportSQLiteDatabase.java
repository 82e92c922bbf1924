// Stands in for androidx.sqlite.db.SupportSQLiteDatabase, over android.database.sqlite.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    private final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    // execSQL
    public void j(String sql) {
        db.execSQL(sql);
    }
}
