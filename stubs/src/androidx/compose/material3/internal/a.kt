// Stands in for material3's internal AnchoredDraggable functions (a): animateTo, with no animation.
package androidx.compose.material3.internal

import unnamed.AnchoredDragState
import unnamed.Continuation

object a {
    /** animateTo(target, velocity): the state comes to rest at target at once, since nothing is drawn moving. */
    @JvmStatic
    fun a(state: AnchoredDragState, target: Any?, velocity: Float, continuation: Continuation): Any? {
        state.currentValue = target
        return Unit
    }
}
