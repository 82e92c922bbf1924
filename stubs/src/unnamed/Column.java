// Stands in for androidx.room.util.TableInfo.Column: equal by name, nullability, key, type affinity and Room's lenient default rule.
package unnamed;

import java.util.Locale;
import java.util.Objects;

/**
 * Default values are compared as plain strings, while Room also takes two defaults as equal when
 * one differs from the other only by surrounding parentheses.
 */
public final class Column {
    static final int CREATED_FROM_ENTITY = 1;
    static final int CREATED_FROM_DATABASE = 2;

    public final String name;
    public final String type;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    public final int createdFrom;

    public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKeyPosition = primaryKeyPosition;
        this.defaultValue = defaultValue;
        this.createdFrom = createdFrom;
    }

    private String affinity() {
        String upper = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (upper.contains("INT")) return "INTEGER";
        if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) return "TEXT";
        if (upper.contains("BLOB")) return "BLOB";
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) return "REAL";
        return "NUMERIC";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Column)) {
            return false;
        }
        Column that = (Column) other;
        if (!name.equals(that.name) || notNull != that.notNull || (primaryKeyPosition > 0) != (that.primaryKeyPosition > 0)) {
            return false;
        }
        // Defaults count only where the entity declares one, or where both sides come from the same source.
        if (createdFrom == CREATED_FROM_ENTITY && that.createdFrom == CREATED_FROM_DATABASE && defaultValue != null
                && !defaultValue.equals(that.defaultValue)) {
            return false;
        }
        if (createdFrom == CREATED_FROM_DATABASE && that.createdFrom == CREATED_FROM_ENTITY && that.defaultValue != null
                && !that.defaultValue.equals(defaultValue)) {
            return false;
        }
        if (createdFrom != 0 && createdFrom == that.createdFrom && !Objects.equals(defaultValue, that.defaultValue)) {
            return false;
        }
        return affinity().equals(that.affinity());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, affinity(), notNull, primaryKeyPosition > 0);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition="
                + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
