// Stands in for material3's internal AnchoredDraggable functions (a): animateTo, with no animation, and restartable.
package androidx.compose.material3.internal

import unnamed.AnchoredDragState
import unnamed.Continuation
import unnamed.Lambda2
import unnamed.ResumableLambda
import unnamed.ScopeUtils

object a {
    /** animateTo(target, velocity): the state comes to rest at target at once, since nothing is drawn moving. */
    @JvmStatic
    fun a(state: AnchoredDragState, target: Any?, velocity: Float, continuation: Continuation): Any? {
        state.currentValue = target
        return Unit
    }

    /** restartable(inputs, block): in one scope, each new value of inputs cancels the block's last run and runs it on that value. */
    @JvmStatic
    fun c(inputs: Function0<Any?>, block: Lambda2, continuation: Continuation): Any? =
        ScopeUtils.runInScope(ResumableLambda(inputs, block, null, 1.toByte()), continuation)
}
