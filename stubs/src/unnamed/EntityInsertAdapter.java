// Stands in for androidx.room.EntityInsertAdapter.
package unnamed;

/**
 * A null entity still reaches bind in this stub; Room's insert returns without binding when the
 * entity is null.
 */
public abstract class EntityInsertAdapter {
    public abstract String createQuery();

    public abstract void bind(SQLiteStatement statement, Object entity);

    public void insert(SQLiteConnection connection, Object entity) {
        try (SQLiteStatement statement = connection.prepare(createQuery())) {
            bind(statement, entity);
            statement.step();
        }
    }

    public void insert(SQLiteConnection connection, Iterable entities) {
        try (SQLiteStatement statement = connection.prepare(createQuery())) {
            for (Object entity : entities) {
                if (entity != null) {
                    bind(statement, entity);
                    statement.step();
                    statement.reset();
                }
            }
        }
    }
}
