// Stands in for the Compose and kotlinx internals PageLoadCoroutine's library kinds run: the frame wait, flow collection, the cursor blink state and mouse-wheel scrolling.
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

typealias FrameClocks = ClockLookup
typealias FrameActions = FrameAction
typealias SharedValueSource = SharedFlow<Any?>

/** The block a collected value is handed to. */
typealias ValueHandler = suspend (Any?) -> Unit

val FrameAction.onFrame get() = idle

/** withFrameNanos: runs onFrame with the next frame's time. */
suspend fun ClockLookup.awaitFrame(onFrame: (Long) -> Any?): Any? = onFrame(kotlinx.coroutines.android.awaitFrame())

/** A frame callback running action; kind is the minifier's merge tag. */
class FrameCallback(private val action: (Long) -> Unit, kind: Int) : (Long) -> Any? {
    override fun invoke(frameTimeNanos: Long): Any? = action(frameTimeNanos)
}

/** The owner of a flow that may be active. */
class FlowHost(@JvmField var flow: ObservedFlowImpl? = null) {
    fun activeFlow(): Any? = flow
}

class ObservedFlowImpl(flow: Flow<Any?>) : Flow<Any?> by flow

/** CursorAnimationState: the cursor's alpha, and whether it blinks. */
class CursorBlinkState(@JvmField val animate: Boolean) {
    @JvmField val alpha: MutableValue = RememberState.stateOf(0f)
}

/** MouseWheelScrollingLogic: wheel events queue on channel while receiveJob scrolls by them. */
class WheelScrollLogic(@JvmField val scrollingLogic: DragScrollState, @JvmField val density: DensityScale, private val scrollBy: suspend (DragScrollState, Float) -> Unit) {
    @JvmField val channel: EventChannel = kotlinx.coroutines.channels.Channel(kotlinx.coroutines.channels.Channel.UNLIMITED)
    @JvmField var receiveJob: Job? = null

    /** Scrolls by the event's delta; here no animation smooths a delta beyond threshold (in px, as speed is). */
    suspend fun dispatchWheelScroll(logic: DragScrollState, delta: WheelScrollDelta, threshold: Float, speed: Float) = scrollBy(logic, delta.value)
}

class WheelScrollDelta(@JvmField val value: Float)

/** Density: dp to px. */
fun interface DensityScale {
    fun toPx(dp: Float): Float
}

/** An action run once a job has completed. */
fun interface DeferredAction {
    fun execute()
}
