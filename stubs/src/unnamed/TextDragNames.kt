// Stands in for Compose foundation's text drag gestures (detectDownAndDragGesturesWithObserver: PointerInputScope, awaitEachGesture, detectDragGestures and its lambdas) that LaunchTask calls, under the minified names.
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** PointerInputScope: runs a block over the pointer events. */
interface RunContext {
    suspend fun awaitPointerEventScope(block: suspend PollingScope.() -> Unit)
}

object ContextRunner {
    /** awaitEachGesture: block runs for one gesture after another while the coroutine is active. */
    @JvmStatic
    fun runWith(source: RunContext, block: suspend PollingScope.() -> Unit, continuation: Continuation): Any? = handOn(continuation) {
        while (currentCoroutineContext().isActive) source.awaitPointerEventScope(block)
    }
}

/** detectDownAndDragGesturesWithObserver's coroutineScope block: launches LaunchTask kinds 1 and 2 undispatched. */
@Suppress("UNCHECKED_CAST")
fun ScopedBlock(source: RunContext, target: TargetHandle, completion: Continuation?): suspend Scope.() -> Unit = {
    launch(start = CoroutineStart.UNDISPATCHED, block = LaunchTask(source, target, null, 1) as suspend Scope.() -> Unit)
    launch(start = CoroutineStart.UNDISPATCHED, block = LaunchTask(source, target, null, 2) as suspend Scope.() -> Unit)
}

/** detectPreDragGesturesWithObserver's gesture: the observer hears the down and, once the pointer is up, the up. */
class ContextBlock(private val target: TargetHandle, completion: Continuation?) : suspend (PollingScope) -> Unit {
    override suspend fun invoke(scope: PollingScope) {
        target.onDown(scope.awaitFirstDown().position)
        while (scope.awaitDragEvent() != null) continue
        target.onUp()
    }
}

/** onDragStart (kind 0): the observer starts at the point. */
class TargetAction(private val target: TargetHandle, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(point: Any?): Any? = target.onStart(point as Long)
}

/** onDragEnd (kind 0) and onDragCancel (kind 1). */
class TargetCallback(private val target: TargetHandle, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = if (kind == 0) target.onStop() else target.onCancel()
}

/** onDrag (kind 10): the observer drags by the delta. */
class SharedLambda(private val target: TargetHandle, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(change: Any?, delta: Any?): Any? = target.onDrag(delta as Long)
}

/** detectDragGestures' onDragStart(down, slopTriggerChange, overSlop) (kind 2): the action at the trigger's position. */
class WrappedAction(private val action: TargetAction, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(down: Any?, slopTrigger: Any?, overSlop: Any?): Any? = action((slopTrigger as TimingState).position)
}

/** detectDragGestures' onDragEnd(change) (kind 11): the callback. */
class WrappedCallback(private val callback: TargetCallback, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(change: Any?): Any? = callback()
}

object InputDefaults {
    /** shouldAwaitTouchSlop: { true } */
    @JvmField val DEFAULT_MODE: Function0<Any?> = { true }
}

/** detectDragGestures' gesture: a down, then moves (the first one past the slop starts the drag) until the pointer is up or the gesture is cancelled. */
class GestureBlock(
    private val shouldAwaitSlop: Function0<Any?>, private val overSlop: Any?, private val orientation: Any?,
    private val onDragStart: WrappedAction, private val onDrag: SharedLambda, private val onDragCancel: TargetCallback,
    private val onDragEnd: WrappedCallback, completion: Continuation?,
) : suspend (PollingScope) -> Unit {
    override suspend fun invoke(scope: PollingScope) {
        val down = scope.awaitFirstDown()
        var last = scope.awaitDragEvent() ?: return
        onDragStart(down, last, OffsetMath.minus(last.position, down.position))
        onDrag(last, OffsetMath.minus(last.position, down.position))
        try {
            while (true) {
                val next = scope.awaitDragEvent() ?: break
                onDrag(next, OffsetMath.minus(next.position, last.position))
                last = next
            }
        } catch (cancelled: CancellationException) {
            onDragCancel()
            throw cancelled
        }
        onDragEnd(last)
    }
}
