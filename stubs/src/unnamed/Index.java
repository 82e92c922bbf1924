// Stands in for androidx.room.util.TableInfo.Index: generated "index_" names match any other generated name.
package unnamed;

import java.util.List;
import java.util.Objects;

public final class Index {
    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public Index(String name, boolean unique, List<String> columns, List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Index)) {
            return false;
        }
        Index that = (Index) other;
        if (unique != that.unique || !columns.equals(that.columns) || !orders.equals(that.orders)) {
            return false;
        }
        return name.startsWith("index_") ? that.name.startsWith("index_") : name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // Objects.hash gives different numbers from Room's hashCode, though equal indexes still
        // hash alike here.
        return Objects.hash(name.startsWith("index_") ? "index_" : name, unique, columns, orders);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "}";
    }
}
