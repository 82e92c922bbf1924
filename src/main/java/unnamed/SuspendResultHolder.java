/*
 * A suspend lambda body that rethrows a failed result and otherwise returns the result it resumes
 * with.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendResultHolder extends SuspendLambda {
   public SuspendResultHolder(Continuation<Object> continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Coroutines.throwOnFailure(result);
      return result;
   }
}
