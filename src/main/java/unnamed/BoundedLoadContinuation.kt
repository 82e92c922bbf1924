/*
 * Loads data for key into the current state of a LoadOwner, then runs a request against a copied
 * snapshot with a time bound. The first pass converts key to a vector and sets the owner's target
 * and running flag. It then builds a Snapshot and a Tracker and calls Coroutines.runBounded. After
 * completion, or after a resume from suspension, the tracker's reached flag decides between
 * BoundReached and Finished. source.finish() runs on the normal path, and on any
 * CancellationException thrown inside the guarded blocks.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Runs [request] from a fresh copy of the current snapshot of [source] and reports whether it
 * ended on a bound; [source] is finished on every exit.
 */
class BoundedLoadContinuation(
  @JvmField val source: LoadOwner,
  @JvmField val key: Any?,
  @JvmField val request: RequestState,
  @JvmField val timeoutMillis: Long,
  completion: Continuation?,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {

  @JvmField var snapshot: Snapshot? = null
  @JvmField var tracker: Tracker? = null
  /**
   * Marks that runBounded was already called, so a resume reads snapshot and tracker from fields
   * instead of starting over.
   */
  @JvmField var resumed = false

  override fun create(completion: Continuation): Continuation =
    BoundedLoadContinuation(
      source,
      key,
      request,
      timeoutMillis,
      completion,
    )

  override fun invoke(value: Any?): Any? =
    (create(value as Continuation) as BoundedLoadContinuation).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val request = this.request
    val source = this.source
    var trackerRef: Tracker? = null
    var snap: Snapshot? = null
    // The resume path only checks the result for failure; runBounded's own return value is not
    // used.
    if (resumed) {
      trackerRef = tracker
      snap = snapshot
      try {
        Coroutines.throwOnFailure(result)
      } catch (e: CancellationException) {
        source.finish()
        throw e
      }
    } else {
      Coroutines.throwOnFailure(result)
      val o1: Any?
      try {
        source.current.vector = source.converter.toVector.invoke(key) as ValueVector
        val c = request.target
        source.target.setValue(c)
        source.running.setValue(true)

        val c1 = source.current
        val value = c1.valueState.getValue()
        // Copies the vector, so work on the snapshot does not change c1.vector.
        val r = ValueUtils.copyVector(c1.vector)
        val g1 = c1.timestamp
        val i = c1.active
        snap =
          Snapshot(
            c1.converter, value, r, g1, Long.MIN_VALUE, i,
          )
        trackerRef = Tracker()

        val k = timeoutMillis
        val i2 =
          ScopeStep(source, snap, trackerRef, 2)
        // Stored before runBounded is called, because a suspension there comes back through the
        // resumed branch, which needs them.
        snapshot = snap
        tracker = trackerRef
        resumed = true
        o1 = Coroutines.runBounded(snap, request, k, i2, this)
      } catch (e: CancellationException) {
        source.finish()
        throw e
      }
      if (o1 === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
    }
    try {
      // The tracker's reached flag, set during the bounded run, decides the reason reported in
      // BoundedResult.
      val j1 = if (trackerRef!!.reached) BoundReason.BoundReached else BoundReason.Finished
      source.finish()
      return BoundedResult(snap, j1, 2)
    } catch (e: CancellationException) {
      source.finish()
      throw e
    }
  }
}
