// Stands in for androidx.compose.runtime (Composer, remember, CompositionLocal, LaunchedEffect, ComposableLambda, recomposition): every body runs, values are remembered by group-key path.
package unnamed

import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Composer.Empty: what a slot that holds nothing yet gives back. */
object SlotEmpty {
    @JvmField val empty: Any = Any()
}

/** A remembered value told when it enters the composition and when it leaves it. */
interface RememberObserver {
    fun onRemembered()
    fun onForgotten()
}

/** The scope endRestartGroup gives back; d is its restart block. This composer recomposes the whole tree instead. */
class RecomposeScope {
    @JvmField var d: Any? = null
}

/** A CompositionLocal: the value provided nearest above, else the default the factory makes. */
open class IndicationFactory(private val defaultFactory: Function0<*>, private val kind: Byte) {
    val defaultValue: Any? by lazy { defaultFactory.invoke() }
}

/**
 * Runs composable bodies. It never skips: shouldExecute and changed are always true and every node is inserted anew;
 * remembered values are kept by the path of group keys (with the count of earlier siblings of the same key).
 */
class Composer(private val recompose: Runnable) {
    private class Group(val path: String) {
        val counts = HashMap<Int, Int>()
        var slot = 0
    }

    private val groups = ArrayList<Group>()
    private val nodes = ArrayList<ModifierNodeEntry>()
    private val provided = ArrayList<Pair<IndicationFactory, Any?>>()
    private val slots = HashMap<String, Any?>()
    private val visited = HashSet<String>()
    private val remembered = ArrayList<RememberObserver>()
    private val forgotten = ArrayList<RememberObserver>()
    private var lastSlot = ""
    private val scheduled = AtomicBoolean()

    /** Where effects run; cancelled with the composition. */
    val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    @JvmField var inserting = true
    @JvmField var compoundHashKey = 0

    init {
        synchronized(live) { live[this] = true }
    }

    /** Composes content into a new root node, then tells the remembered values that left or entered. */
    fun compose(content: (Composer) -> Unit): ModifierNodeEntry {
        val root = ModifierNodeEntry()
        groups.clear()
        nodes.clear()
        provided.clear()
        visited.clear()
        groups.add(Group(""))
        nodes.add(root)
        content(this)
        for (key in slots.keys - visited) (slots.remove(key) as? RememberObserver)?.let(forgotten::add)
        dispatchObservers()
        return root
    }

    private fun dispatchObservers() {
        val gone = forgotten.toList()
        val added = remembered.toList()
        forgotten.clear()
        remembered.clear()
        gone.forEach { it.onForgotten() }
        added.forEach { it.onRemembered() }
    }

    /** The composition leaves: every remembered value is forgotten and the effects' scope cancelled. */
    fun dispose() {
        synchronized(live) { live.remove(this) }
        slots.values.filterIsInstance<RememberObserver>().forEach { it.onForgotten() }
        slots.clear()
        scope.cancel()
    }

    /** Schedules one recomposition on the main looper, however many writes ask for it. */
    fun invalidate() {
        if (scheduled.compareAndSet(false, true)) {
            Handler(Looper.getMainLooper()).post {
                scheduled.set(false)
                recompose.run()
            }
        }
    }

    fun startReplaceGroup(key: Int) {
        val parent = groups.last()
        val count = (parent.counts[key] ?: 0) + 1
        parent.counts[key] = count
        val group = Group(parent.path + "/" + key + "." + count)
        groups.add(group)
        compoundHashKey = group.path.hashCode()
    }

    /** Ends a group; isNode also ends the node startNode and createNode opened. */
    fun endReplaceGroup(isNode: Boolean) {
        groups.removeAt(groups.size - 1)
        if (isNode) nodes.removeAt(nodes.size - 1)
        compoundHashKey = groups.last().path.hashCode()
    }

    fun startNode() = startReplaceGroup(125)

    fun createNode(factory: Function0<*>) {
        val node = factory.invoke() as ModifierNodeEntry
        nodes.last().children.add(node)
        nodes.add(node)
    }

    /** Runs block on the current node with value (the Updater's set). */
    fun <V> apply(value: V, block: (ModifierNodeEntry, V) -> Unit) = block(nodes.last(), value)

    fun shouldExecute(changedBit: Int, parametersChanged: Boolean): Boolean = true

    // Bodies always execute, so there is never a group to skip.
    fun skipToGroupEnd() {}

    fun skipCurrentGroup() {}

    fun rememberedValue(): Any? {
        val group = groups.last()
        lastSlot = group.path + "@" + group.slot++
        visited.add(lastSlot)
        return if (slots.containsKey(lastSlot)) slots[lastSlot] else SlotEmpty.empty
    }

    fun updateRememberedValue(value: Any?) {
        val old = slots.put(lastSlot, value)
        if (old !== value) {
            (old as? RememberObserver)?.let(forgotten::add)
            (value as? RememberObserver)?.let(remembered::add)
        }
    }

    fun currentGroup(): Any? = rememberedValue()

    /** remember: the value kept in the next slot, made by calc the first time or when invalid. */
    @Suppress("UNCHECKED_CAST")
    fun <T> cache(invalid: Boolean, calc: () -> T): T {
        val value = rememberedValue()
        if (!invalid && value !== SlotEmpty.empty) return value as T
        return calc().also { updateRememberedValue(it) }
    }

    fun startProvider(local: IndicationFactory, value: Any?) {
        provided.add(local to value)
    }

    fun endProvider() {
        provided.removeAt(provided.size - 1)
    }

    /** currentCompositionLocalMap */
    fun getCompositionScope(): ComposeLayoutInfo = ComposeLayoutInfo(provided.toList())

    fun consume(local: IndicationFactory): Any? = provided.lastOrNull { it.first === local }?.second ?: local.defaultValue

    // The obfuscated names the Kotlin files call.
    fun X(key: Int) = startReplaceGroup(key)
    fun s(): RecomposeScope? {
        endReplaceGroup(false)
        return RecomposeScope()
    }
    fun W(key: Int) = startReplaceGroup(key)
    fun o(isNode: Boolean) = endReplaceGroup(isNode)
    fun L(): Any? = rememberedValue()
    fun g0(value: Any?) = updateRememberedValue(value)
    fun j(local: IndicationFactory): Any? = consume(local)
    fun g(value: Boolean): Boolean = true
    fun f(value: Any?): Boolean = true
    fun c(value: Float): Boolean = true
    fun h(value: Any?): Boolean = true
    fun A(): Boolean = false
    fun R() = skipToGroupEnd()
    fun T() = startReplaceGroup(-127)
    fun y(): Boolean = false
    fun p() = endReplaceGroup(false)

    companion object {
        private val live = WeakHashMap<Composer, Boolean>()

        /** A state was written: every live composition recomposes once. */
        @JvmStatic
        fun invalidateAll() {
            synchronized(live) { live.keys.toList() }.forEach { it.invalidate() }
        }
    }
}

/** A composable lambda: invoking it runs block inside a group of its key. */
class ComposableLambda(private val key: Int, private val tracked: Boolean, private val block: Any) :
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as Composer).startReplaceGroup(key)
        (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        composer.endReplaceGroup(false)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        (composer as Composer).startReplaceGroup(key)
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)
        composer.endReplaceGroup(false)
        return Unit
    }
}

/** The job of one LaunchedEffect: started when remembered, cancelled when forgotten. */
private class EffectJob(val key: Any?, val block: suspend CoroutineScope.() -> Unit, val scope: CoroutineScope) : RememberObserver {
    private var job: Job? = null

    override fun onRemembered() {
        job = scope.launch(block = block)
    }

    override fun onForgotten() {
        job?.cancel()
    }
}

/** LaunchedEffect: runs block once for each value of key1 while the call stays in the composition. */
fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
    val current = composer.rememberedValue()
    if (current !is EffectJob || current.key != key1) composer.updateRememberedValue(EffectJob(key1, block, composer.scope))
}
