/*
 * Polls a PollingScope for TimingState events until one arrives whose timestamp has reached a
 * deadline. The deadline is 40 plus the timestamp of scope, read once before polling starts. That
 * state is returned. Each call to PollingSupport.nextEvent can suspend, and before it the deadline
 * and the polling scope are saved in fields for the resume.
 */
package unnamed

/**
 * Waits for states from the polling scope until one is at least 40 past the timestamp of [scope].
 */
class PollUntilTimestampContinuation(
  @JvmField val scope: TimingState,
  completion: Continuation?,
) : RestrictedSuspendLambda(completion), Function2<Any?, Any?, Any?> {
  @JvmField var target: Long = 0L
  @JvmField var resumed: Boolean = false
  @JvmField var source: Any? = null

  override fun create(value: Any?, completion: Continuation): Continuation {
    val c = PollUntilTimestampContinuation(scope, completion)
    c.source = value
    return c
  }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as PollingScope, p2 as Continuation) as PollUntilTimestampContinuation)
      .invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    var value: TimingState
    val deadline: Long
    val polling: PollingScope
    if (resumed) {
      deadline = target
      polling = source as PollingScope
      Coroutines.throwOnFailure(result)
      value = result as TimingState
      // The event delivered by the resume is checked before polling again; for example, with
      // deadline 1040, a timestamp of 1039 keeps polling and 1040 is returned.
      if (value.timestamp >= deadline) return value
    } else {
      Coroutines.throwOnFailure(result)
      polling = source as PollingScope
      val start = scope.timestamp
      polling.config()
      // The deadline is fixed at the start, so later changes to scope.timestamp do not move it.
      deadline = 40L + start
    }
    do {
      // Saved before each poll, because a suspended nextEvent resumes through the resumed branch.
      source = polling
      target = deadline
      resumed = true
      val next = PollingSupport.nextEvent(polling, this, 3)
      if (next === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
      value = next as TimingState
    } while (value.timestamp < deadline)
    return value
  }
}
