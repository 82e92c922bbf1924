/*
 * Runs one sheet movement on a SheetStateHost inside a coroutine scope, with the movement chosen
 * by variant. The first call sets resumed and starts the movement. If that movement suspends,
 * COROUTINE_SUSPENDED is returned. The later resume only checks the result for failure and returns
 * Unit.
 */
package unnamed

/**
 * Suspend block that moves the sheet of [scope]; [variant] selects the move.
 */
class StateDispatchContinuation(
  @JvmField val scope: SheetStateHost,
  completion: Continuation?,
  @JvmField val variant: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
  @JvmField var resumed = false

  /**
   * Keeps the variant in the new instance, with any value above 4 mapped to 5; the value argument
   * (the scope) is not stored.
   */
  override fun create(value: Any?, completion: Continuation): Continuation =
    when (variant.toInt()) {
      0 -> StateDispatchContinuation(scope, completion, 0)
      1 -> StateDispatchContinuation(scope, completion, 1)
      2 -> StateDispatchContinuation(scope, completion, 2)
      3 -> StateDispatchContinuation(scope, completion, 3)
      4 -> StateDispatchContinuation(scope, completion, 4)
      else -> StateDispatchContinuation(scope, completion, 5)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as CoroutineScope, p2 as Continuation) as StateDispatchContinuation)
      .invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val expanded = SheetValue.Expanded
    var outcome: Any? = Unit
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    // A second entry means the movement already finished, so only the failure check remains.
    if (resumed) {
      Coroutines.throwOnFailure(result)
      return outcome
    }
    Coroutines.throwOnFailure(result)
    resumed = true
    // Variants 0 and 5 both call dispatchFirst, and variants 1 and 3 both call dispatchSecond.
    when (variant.toInt()) {
      0 -> if (this.scope.dispatchFirst(this) === suspended) outcome = suspended
      1 -> if (this.scope.dispatchSecond(this) === suspended) outcome = suspended
      2 -> {
        // Target PartiallyExpanded if that anchor exists, else Expanded.
        val target =
          if (SheetValue.PartiallyExpanded in this.scope.sheetState.anchors().positions) {
            SheetValue.PartiallyExpanded
          } else {
            expanded
          }
        // The target is chosen from the anchors present at call time; for example, a sheet whose
        // anchors hold only Expanded and Hidden goes to Expanded.
        if (SheetStateHost.transition(this.scope, target, this) === suspended) outcome = suspended
      }
      3 -> if (this.scope.dispatchSecond(this) === suspended) outcome = suspended
      4 -> {
        // Move to Expanded, passing the sheet's velocity along.
        val sheet = this.scope.sheetState
        if (
          androidx.compose.material3.internal.a.a(sheet, expanded, sheet.velocity.get(), this) ===
            suspended
        )
          outcome = suspended
      }
      else -> if (this.scope.dispatchFirst(this) === suspended) outcome = suspended
    }
    return outcome
  }
}
