// Stands in for androidx.room.InvalidationTracker: every finished write transaction tells all observers.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Its constructor arguments are ignored, so every observer runs on any write; Room notifies only
 * observers of tables that changed.
 */
public class InvalidationTracker {
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    void notifyObservers() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}
