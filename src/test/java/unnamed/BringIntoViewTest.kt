/*
 * Checks how a new bring-into-view request changes a queue holding three requests: outer, a 50×50
 * box that the new bounds partly overlap, and a nested box. Only outer and the new request must
 * remain.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class BringIntoViewTest {
    /**
     * A continuation whose resume does nothing, so no request ever completes on its own.
     */
    private val waiting = Continuation<Any?>(EmptyCoroutineContext) {}

    @Test
    fun aNewRequestCancelsThePartlyOverlappedRequestAndTheNewerOnes() {
        val queue = RequestQueue()
        val outer = Bounds(0f, 0f, 100f, 100f)
        val partlyOverlapped = Bounds(0f, 0f, 50f, 50f)
        val nested = Bounds(10f, 10f, 20f, 20f)
        for ((index, bounds) in listOf(outer, partlyOverlapped, nested).withIndex()) {
            val request = BringRequest({ bounds }, CancellableCont(1, waiting))
            request.continuation.invokeOnCancellation(ActionLambda(queue, request, 12.toByte()))
            queue.requests.add(index, request)
        }
        val newBounds = Bounds(5f, 5f, 60f, 60f)
        val node = object : ViewRequesterNode {
            override val responder = object : ContentInViewResponder {
                override val viewportSize = 0L
                override val requestQueue = queue
                override val animationRunning = true
                // Returning false means the new bounds never count as already visible.
                override fun isFullyVisible(bounds: Bounds, viewportSize: Long) = false
                override fun startAnimation() {}
            }

            override fun localRect(child: LayoutPosition?, bounds: BoundsLambda?) = newBounds
        }

        // The new bounds (5,5)-(60,60) lie inside outer. The partly overlapped request, and the
        // nested one queued after it, are removed.
        ResumableLambda(node, null, null, waiting, 5.toByte()).invoke(null, waiting)

        val queued = (0 until queue.requests.size).map { (queue.requests.content[it] as BringRequest).bounds.invoke() }
        assertEquals(listOf(outer, newBounds), queued)
    }
}
