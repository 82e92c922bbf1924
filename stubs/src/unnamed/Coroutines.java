// Stands in for androidx.sqlite's SQLiteConnection.execSQL, kotlin's Result.throwOnFailure, Compose's updateChangedFlags and animation-core's AnimationState.animate.
package unnamed;

public final class Coroutines {
    public static void execute(String sql, SupportSQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            statement.step();
        }
    }

    /** kotlin.ResultKt.throwOnFailure: throws the failure a resumed coroutine was given; any other result passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureWrapper) {
            Coroutines.<RuntimeException>rethrow(((FailureWrapper) result).exception);
        }
    }

    /** The same throwOnFailure, under the name ResumableLambda calls. */
    public static void throwIfFailed(Object result) {
        throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /** A restart passes on the caller's changed flags: a "same" bit becomes "static". */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & 0x12492492;
        int highBits = flags & 0x24924924;
        return (flags & ~0x36DB6DB6) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    public static int indexOf(int flags) {
        return updateChangedFlags(flags);
    }

    /**
     * AnimationState.animate(animation, startTimeNanos, block): nothing is drawn moving, so the first frame is the
     * last; the state takes the animation's target and block sees that frame.
     */
    public static Object runBounded(Snapshot state, RequestState animation, long startTimeNanos, kotlin.jvm.functions.Function1<Object, Object> block, kotlin.coroutines.Continuation<Object> continuation) {
        state.valueState.setValue(animation.getTarget());
        state.timestamp = startTimeNanos;
        state.finishedTime = startTimeNanos;
        state.active = false;
        block.invoke(state);
        return kotlin.Unit.INSTANCE;
    }
}
