// Stands in for androidx.room.util.SQLiteStatementUtil (getColumnIndexOrThrow).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SQLiteStatementUtil {
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        List<String> names = new ArrayList<>();
        for (int column = 0; column < statement.getColumnCount(); column++) {
            // Exact name match only; Room's lookup also accepts the backtick-quoted name.
            if (statement.getColumnName(column).equals(name)) {
                return column;
            }
            names.add(statement.getColumnName(column));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: " + names);
    }
}
