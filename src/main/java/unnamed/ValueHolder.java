/*
 * Holds a state object created from a LongValueHolder starting at 0.
 */
package unnamed;

public final class ValueHolder {
   public final StateHolder valueFlow = RememberState.stateOf(new LongValueHolder(0L));
}
