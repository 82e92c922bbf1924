package unnamed;

public final class SuspendResultHolder extends ContinuationBase {
   public SuspendResultHolder(ContinuationHandle continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Coroutines.throwOnFailure(result);
      return result;
   }
}
