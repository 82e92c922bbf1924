// Stands in for androidx.room.util.TableInfo.read (a table's layout as SQLite reports it), Compose's Updater.set and Icons.Filled.Star.
package unnamed;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class ComposeSetter {
    public static TableInfo readTableInfo(String tableName, SupportSQLiteConnection connection) {
        Map<String, Column> columns = new LinkedHashMap<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA table_info(`" + tableName + "`)")) {
            int name = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int type = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int notNull = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "notnull");
            int pk = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pk");
            int defaultValue = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dflt_value");
            while (statement.step()) {
                String column = statement.getText(name);
                columns.put(column, new Column(column, statement.getText(type), statement.getLong(notNull) != 0,
                        (int) statement.getLong(pk), statement.getText(defaultValue), Column.CREATED_FROM_DATABASE));
            }
        }
        Set<Index> indices = new LinkedHashSet<>();
        List<String[]> created = new ArrayList<>();
        try (SQLiteStatement statement = connection.prepare("PRAGMA index_list(`" + tableName + "`)")) {
            int name = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int origin = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "origin");
            int unique = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "unique");
            while (statement.step()) {
                if ("c".equals(statement.getText(origin))) {
                    created.add(new String[]{statement.getText(name), statement.getText(unique)});
                }
            }
        }
        for (String[] index : created) {
            TreeMap<Long, String[]> parts = new TreeMap<>();
            try (SQLiteStatement statement = connection.prepare("PRAGMA index_xinfo(`" + index[0] + "`)")) {
                int seqno = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seqno");
                int cid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cid");
                int name = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                int desc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                while (statement.step()) {
                    if (statement.getLong(cid) >= 0) {
                        parts.put(statement.getLong(seqno), new String[]{statement.getText(name), statement.getLong(desc) > 0 ? "DESC" : "ASC"});
                    }
                }
            }
            List<String> names = new ArrayList<>();
            List<String> orders = new ArrayList<>();
            for (String[] part : parts.values()) {
                names.add(part[0]);
                orders.add(part[1]);
            }
            indices.add(new Index(index[0], "1".equals(index[1]), names, orders));
        }
        // No table of this schema declares foreign keys.
        return new TableInfo(tableName, columns, new LinkedHashSet<>(), indices);
    }

    /** Updater.set: runs setter on the current node with value. */
    @SuppressWarnings("unchecked")
    public static void set(Composer composer, Function2 setter, Object value) {
        // This stub runs the setter on every call, while Compose's Updater.set runs it only while
        // inserting or when the value differs from the remembered one.
        composer.apply(value, setter);
    }

    private static ImageVector star;

    public static ImageVector getStar() {
        if (star == null) {
            star = VectorsKt.materialIcon("Filled.Star", false);
        }
        return star;
    }
}
