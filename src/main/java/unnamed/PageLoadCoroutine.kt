/*
 * Runs one of several coroutine bodies chosen by kind, casting input and extra to the types that
 * branch needs. The bodies are: flow collection after a frame, cursor blinking, forwarding a
 * shared value source, handling wheel events, saving a page on the IO dispatcher, and joining a
 * job before running an action. The secondary constructor builds the wheel-event variant. Any kind
 * other than 0 to 4 falls to the job-join branch, and an argument of the wrong type fails at its
 * cast.
 */
package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class PageLoadCoroutine(
    var input: Any?,
    val extra: Any?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Creates kind 3, with the wheel logic as extra and no input.
     */
    constructor(logic: WheelScrollLogic) : this(null, logic, 3)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // Wait for the next frame before collecting.
                FrameClocks.clockOf(coroutineContext).awaitFrame(FrameCallback(FrameActions.onFrame, 1))
                val host = input as FlowHost
                // Collection happens only if activeFlow returns a flow; otherwise the body ends
                // after the frame.
                host.activeFlow()?.let { pending ->
                    val block = extra as ValueHandler
                    (pending as ObservedFlowImpl).collect(CollectorAdapter(block, 0))
                }
            }

            1 -> {
                val state = extra as CursorBlinkState
                // Joining waits for the earlier blink job's finally block, which sets alpha to 0,
                // before this one sets alpha to 1.
                val host = input as Job?
                if (host != null) {
                    host.cancel(null)
                    host.join()
                }
                try {
                    state.alpha.setValue(1f)
                    // A state that does not animate stays fully visible until cancelled.
                    if (!state.animate) awaitCancellation()
                    // Toggle visibility every 500 ms until cancelled.
                    while (true) {
                        delay(500L)
                        state.alpha.setValue(0f)
                        delay(500L)
                        state.alpha.setValue(1f)
                    }
                } finally {
                    // Any exit, including cancellation, leaves the cursor hidden.
                    state.alpha.setValue(0f)
                }
            }

            2 -> {
                val target = extra as ChannelSinkScope
                val flow: ValueSource = input as SharedValueSource
                flow.collect(CollectorAdapter(target, 2))
            }

            3 -> {
                val state = extra as WheelScrollLogic
                try {
                    // Handle queued wheel events while the scope is active.
                    while (scope.coroutineContext.isActive) {
                        // receive suspends until an event arrives, and each delta is dispatched
                        // with 6 and 1 converted to pixels by the density.
                        val xl = (state.channel as EventChannel).receive() as WheelScrollDelta
                        val x = (state.density as DensityScale).toPx(6f)
                        val x1 = (state.density as DensityScale).toPx(1f)
                        val b = state.scrollingLogic as DragScrollState
                        state.dispatchWheelScroll(b, xl, x, x1)
                    }
                } finally {
                    // receiveJob is cleared on every exit, including cancellation.
                    state.receiveJob = null
                }
            }

            4 -> {
                val page = extra as SavedWikiPage
                val owner = input as PageOwner
                // The page save finishes before the URL task runs on the store; both run on IO,
                // one after the other.
                withContext(Dispatchers.IO, PageSaveTask(owner, page, 0))
                val store = owner.store
                val url = page.url
                withContext(Dispatchers.IO, PageUrlTask(store, url, 0))
            }

            else -> {
                val host = input as Job
                // The action runs only after the job completes; if this coroutine is cancelled
                // while joining, join throws and the action is skipped.
                host.join()
                val ly = extra as DeferredAction
                ly.execute()
            }
        }
    }
}
