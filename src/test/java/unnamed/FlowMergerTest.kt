package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowMergerTest {
    /** kotlinx starts the combine lambda, which suspends on its channel, resumes on each value, and is cancelled. */
    @Test
    fun combinesTheLatestValuesUntilCancelled() = runBlocking {
        val numbers = MutableSharedFlow<Any?>()
        val letters = MutableSharedFlow<Any?>()
        val combined = Channel<List<Any?>>(Channel.UNLIMITED)
        val combiner = Combiner { _, values, _ -> combined.trySend(values.toList()); UnitValue.INSTANCE }
        val merger = FlowMerger(arrayOf(numbers, letters), combiner, FlowCollector {}, null)

        @Suppress("UNCHECKED_CAST")
        val job = launch(block = merger as suspend CoroutineScope.() -> Unit)
        withTimeout(5_000) {
            numbers.subscriptionCount.first { it == 1 }
            letters.subscriptionCount.first { it == 1 }
            numbers.emit(1)
            letters.emit("a")
            assertEquals(listOf(1, "a"), combined.receive())
            numbers.emit(2)
            assertEquals(listOf(2, "a"), combined.receive())
        }

        job.cancel()
        job.join()
        assertTrue(job.isCancelled)
        assertEquals(0, numbers.subscriptionCount.value)
        assertTrue(combined.tryReceive().isFailure)
    }
}
