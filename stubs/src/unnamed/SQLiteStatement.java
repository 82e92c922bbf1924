// Stands in for androidx.sqlite.SQLiteStatement; h, G and i are the minified bindText, step and getText.
package unnamed;

public interface SQLiteStatement extends AutoCloseable {
    void h(String value, int index);

    void bindLong(int index, long value);

    void bindNull(int index);

    String getText(int column);

    long getLong(int column);

    int getColumnCount();

    String getColumnName(int column);

    boolean step();

    void reset();

    @Override
    void close();

    default boolean G() {
        return step();
    }

    default String i(int column) {
        return getText(column);
    }
}
