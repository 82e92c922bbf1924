// Stands in for kotlin.Result.Failure, the boxed failure of a runCatching or a resumed coroutine.
package unnamed;

public final class FailureWrapper {
    public final Throwable exception;

    public FailureWrapper(Throwable exception) {
        this.exception = exception;
    }
}
