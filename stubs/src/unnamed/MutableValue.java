// Stands in for androidx.compose.runtime.MutableState: a value whose writes recompose what reads it.
package unnamed;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
