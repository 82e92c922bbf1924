// Stands in for kotlin.AutoCloseable's closeFinally, the end of a use {} block.
package unnamed;

public final class ComposableLambdaFactory {
    public static void closeCursor(AutoCloseable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            if (cause == null) {
                throw closeFailure instanceof RuntimeException ? (RuntimeException) closeFailure : new RuntimeException(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
