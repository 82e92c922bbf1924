// Stands in for Compose runtime's snapshot internals (Snapshot, its read and apply observers, MutableScatterSet) and the kotlinx names that AnimationScaleCollector calls (snapshotFlow, MutatorMutex.mutate, the animator duration scale flow).
package unnamed

import android.database.ContentObserver
import android.os.Handler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex

typealias MutatePriorityLevel = Priority
typealias JobHandle = Job
typealias FlowEmitter = FlowCollector<Any?>
typealias EventChannel = Channel<Any?>
typealias ChannelCursor = SignalIterator

object JobKeyHolder {
    @JvmField val JOB_KEY = Job
}

fun CoroutineScopeHandle.context() = coroutineContext

fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation): Any? = handOn(continuation) { emit(value) }

fun Channel<Any?>.receive(continuation: Continuation): Any? = handOn(continuation) { receive() }

object Checks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

object ChannelFactory {
    /** Channel(capacity), its other arguments left at their defaults (mask). */
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: Any?): EventChannel = Channel(capacity)
}

object ChannelResults {
    @JvmStatic
    fun valueOrNull(result: ChannelResult<Any?>): Any? = result.getOrNull()
}

/** A Mutex whose lock can be called with an explicit continuation. */
class SuspendMutex(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    fun lock(continuation: Continuation): Any? = handOn(continuation) { mutex.lock(null) }
}

/** snapshotFlow's block. */
fun interface ValueProducer {
    fun produce(): Any?
}

/** A snapshot: the read observer it tells of every state read in it. */
class ReadSnapshot(@JvmField val readObserver: Function1<Any?, Any?>?) {
    /** takeNestedSnapshot(readObserver) */
    fun takeNested(observer: Function1<Any?, Any?>?) = ReadSnapshot(observer)

    /** makeCurrent: the snapshot that was current before. */
    fun makeCurrent(): ReadSnapshot? = SnapshotState.current.get().also { SnapshotState.current.set(this) }

    fun dispose() {}
}

object StateSnapshot {
    @JvmStatic
    fun restoreCurrent(previous: ReadSnapshot?) = SnapshotState.current.set(previous)
}

object StaticLambdas {
    @JvmField val advanceAction: Function0<Any?> = {}
}

/** MutableScatterSet: elements in slots, metadata one byte a slot (0x80 empty, below 128 used), eight a word, one more word at the end. */
class ReadSet {
    @JvmField var elements = arrayOfNulls<Any?>(7)
    @JvmField var metadata = LongArray(2) { EMPTY }

    private fun used(slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xffL < 128L

    fun add(element: Any?) {
        if (elements.indices.any { used(it) && elements[it] == element }) return
        var slot = elements.indices.firstOrNull { !used(it) }
        if (slot == null) {
            val old = elements
            elements = arrayOfNulls(old.size * 2 + 1)
            metadata = LongArray(elements.size / 8 + 2) { EMPTY }
            old.forEach { add(it) }
            slot = old.size
        }
        elements[slot] = element
        val shift = (slot and 7) shl 3
        metadata[slot shr 3] = (metadata[slot shr 3] and (0xffL shl shift).inv()) or ((element.hashCode().toLong() and 0x7fL) shl shift)
    }

    fun clear() {
        elements.fill(null)
        metadata.fill(EMPTY)
    }

    private companion object {
        const val EMPTY = -0x7f7f7f7f7f7f7f80L // 0x8080808080808080
    }
}

/** snapshotFlow's read observer (kind 10): each state read goes into the set. */
class ObserverLambda(private val readSet: ReadSet, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(state: Any?): Any? = readSet.add(state)
}

/** snapshotFlow's apply observer (kind 18): each set of changed states goes to the channel. */
class ChannelForwarder(private val channel: EventChannel, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(changed: Any?, snapshot: Any?): Any? = channel.trySend(changed)
}

/** The registration of an apply observer (kind 2): dispose removes it. */
class ObserverHandle(private val observer: Any?, private val kind: Byte) {
    fun dispose() {
        synchronized(SnapshotState.lock) { SnapshotState.applyObservers -= observer }
    }
}

/** The content observer of the animator duration scale setting: each change is a signal on the channel. */
class SettingsObserver(private val channel: BufferChannel, handler: Handler?) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        channel.trySend(Unit)
    }
}
