// Stands in for kotlinx.coroutines flows and channels (combine's internals) under the minified names, with the explicit-continuation calls.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

typealias TaskScope = CoroutineScope
typealias CoroutineScopeHandle = CoroutineScope

typealias SourceFlow = Flow<Any?>
typealias FlowSource = Flow<Any?>
typealias ValueCollector = FlowCollector<Any?>
typealias MessageChannel = Channel<Any?>
typealias BufferChannel = Channel<Any?>
typealias IndexedItem = IndexedValue<Any?>
typealias MergeCollector = ParallelTaskRunner

fun Flow<Any?>.collect(collector: FlowCollector<Any?>, continuation: Continuation): Any? =
    handOn(continuation) { collect(collector) }

/** receiveCatching: the boxed ChannelResult at once, or a ReceiveResult holding it on resumption. */
fun Channel<Any?>.receiveResult(continuation: Continuation): Any? {
    val outcome = handOn(continuation) { ReceiveResult(receiveCatching()) }
    return if (outcome is ReceiveResult) outcome.holder else outcome
}

/** kotlinx's ChannelResult as a resumed receive hands it over. */
class ReceiveResult(@JvmField val holder: Any?) {
    companion object {
        @JvmStatic
        fun valueOrNull(holder: Any?): Any? = (holder as ChannelResult<*>).getOrNull()
    }
}

/** combine's transform: gets the latest value of every flow and emits to [sink]. */
fun interface Combiner {
    fun combine(sink: ValueCollector, values: Array<Any?>, continuation: Continuation): Any?
}

/** combine's per-flow collector: sends each value with the flow's index, then lets the others run. */
class IndexedCollector(private val channel: SendChannel<Any?>, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}

object FlowConstants {
    /** Marks a slot whose flow has produced no value yet. */
    @JvmField
    val UNSET = Any()
}

object ArrayUtils {
    @JvmStatic
    fun fill(from: Int, to: Int, element: Any?, array: Array<Any?>) = array.fill(element, from, to)
}

object CommonUtils {
    /** Channel(capacity); the other two arguments are the default mask and its marker. */
    @JvmStatic
    fun createChannel(capacity: Int, defaults: Int, marker: Any?): MessageChannel = Channel(capacity)
}

object ChannelOps {
    @JvmStatic
    fun close(channel: SendChannel<Any?>) = channel.close()
}

object Launcher {
    /** launch(context, block) in [scope]; [defaults] is the mask of the arguments left out. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
}
