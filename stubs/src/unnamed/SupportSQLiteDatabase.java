// Stands in for androidx.sqlite.db.SupportSQLiteDatabase, over android.database.sqlite.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Unlike androidx's SupportSQLiteDatabase, which is an interface, this stub is a class whose
 * methods pass straight to one SQLiteDatabase.
 */
public class SupportSQLiteDatabase {
    private final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    // execSQL
    public void j(String sql) {
        db.execSQL(sql);
    }

    public boolean inTransaction() {
        return db.inTransaction();
    }

    // beginTransactionReadOnly
    public void beginDeferred() {
        db.beginTransactionReadOnly();
    }

    // beginTransactionNonExclusive
    public void beginImmediate() {
        db.beginTransactionNonExclusive();
    }

    // beginTransaction
    public void beginExclusive() {
        db.beginTransaction();
    }

    // setTransactionSuccessful
    public void markSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
