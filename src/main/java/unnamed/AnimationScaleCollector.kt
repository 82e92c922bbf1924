/*
 * One class holds three suspend-lambda state machines, and the constructor used sets kind to pick
 * one. create copies the captured values into a fresh instance together with the lambda argument,
 * and invoke runs that instance's invokeSuspend. Before each suspension invokeSuspend saves its
 * live locals into the shared fields, and it restores them by label on resume. Kind 0 takes a
 * priority mutation slot and then a mutex around a block. Kind 1 records the snapshot states a
 * producer reads and recomputes it when applied changes touch them. Kind 2 registers a content
 * observer and emits the animator duration scale for each signal, unregistering when it ends or
 * fails.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import java.util.concurrent.CancellationException

/**
 * Coroutine body shared by three suspend lambdas, selected by [kind]:
 * 0 runs a block while holding a priority mutation lock,
 * 1 emits a snapshot-read value and re-emits it whenever one of the states it read changes,
 * 2 emits the animator duration scale each time the settings observer signals a change.
 */
class AnimationScaleCollector : SuspendLambdaBase, TwoArgFunction {
    /**
     * current, pending, receiver, extra, holder and source act as spill slots whose meaning
     * depends on kind and label. For example, current holds the flow collector for kind 2, the
     * block at kind 0 label 1, and the lock at kind 0 label 2.
     */
    @JvmField var current: Any? = null
    /**
     * Resume point: 0 is the first entry, kind 0 uses 1 and 2, kind 1 uses 1 to 3, and kind 2 uses
     * 1 and 2. Any other value reaches Checks.fail.
     */
    @JvmField var label: Byte = 0
    @JvmField var pending: Any? = null
    /**
     * Fixed per instance by the constructor and copied by create, so a fresh instance always runs
     * the same branch as the one it came from.
     */
    @JvmField val kind: Byte
    @JvmField var receiver: Any? = null
    @JvmField var extra: Any? = null
    @JvmField var holder: Any? = null
    @JvmField var source: Any? = null
    /**
     * Never reassigned: it is the block or producer for kinds 0 and 1, and the Context for kind 2.
     */
    @JvmField val blockOrContext: Any?

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: SettingsObserver,
        channel: BufferChannel,
        context: Context,
        completion: ContinuationHandle
    ) : super(2, completion) {
        // The Context is only used later to get the resolver that reads the setting; registration
        // and unregistration use the resolver captured in receiver.
        kind = 2
        receiver = resolver
        extra = uri
        holder = observer
        source = channel
        blockOrContext = context
    }

    constructor(
        priority: MutatePriorityLevel,
        lock: MutationLock,
        block: OneArgFunction,
        completion: ContinuationHandle
    ) : super(2, completion) {
        // priority and lock are kept in source and holder; receiver is left for the
        // CoroutineScopeHandle that create stores.
        kind = 0
        source = priority
        holder = lock
        blockOrContext = block
    }

    constructor(block: ValueProducer, completion: ContinuationHandle) : super(2, completion) {
        // Only the producer is captured; every other slot stays free for the state machine's
        // spills.
        kind = 1
        blockOrContext = block
    }

    /**
     * Each invocation gets its own instance, so label and the spill slots never leak between
     * collections. The argument goes into receiver for kinds 0 and 1 (scope or emitter), but into
     * current for kind 2, because receiver there already holds the ContentResolver.
     */
    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val selected = kind
        val blockOrContext = blockOrContext
        return when (selected.toInt()) {
            0 -> {
                val next = AnimationScaleCollector(
                    source as MutatePriorityLevel,
                    holder as MutationLock,
                    blockOrContext as OneArgFunction,
                    completion
                )
                next.receiver = value
                next
            }
            1 -> {
                val next = AnimationScaleCollector(blockOrContext as ValueProducer, completion)
                next.receiver = value
                next
            }
            else -> {
                val next = AnimationScaleCollector(
                    receiver as ContentResolver,
                    extra as Uri,
                    holder as SettingsObserver,
                    source as BufferChannel,
                    blockOrContext as Context,
                    completion
                )
                next.current = value
                next
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (kind.toInt()) {
            0 -> (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as AnimationScaleCollector)
                .invokeSuspend(unit)
            // Kind 1's outer loop has no exit, so its invokeSuspend returns only by suspending or
            // throwing. Reporting the result as suspended therefore matches every value it can
            // actually return.
            1 -> {
                (create(p1 as FlowEmitter, p2 as ContinuationHandle) as AnimationScaleCollector)
                    .invokeSuspend(unit)
                SuspendState.COROUTINE_SUSPENDED
            }
            else -> (create(p1 as FlowEmitter, p2 as ContinuationHandle) as AnimationScaleCollector)
                .invokeSuspend(unit)
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                var lock = holder as MutationLock
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val mutex: SuspendMutex
                val mutation: ActiveMutation
                var block: OneArgFunction? = null
                val callBlock: Boolean
                when (label.toInt()) {
                    0 -> {
                        KtUtils.throwOnFailure(result)
                        val scope = receiver as CoroutineScopeHandle
                        val priority = source as MutatePriorityLevel
                        // The caller's Job is stored with the mutation so that a later mutation of
                        // equal or higher priority can cancel this caller.
                        val job = scope.context().get(JobKeyHolder.JOB_KEY) as JobHandle
                        mutation = ActiveMutation(priority, job)
                        val currentMutator = lock.currentMutator
                        acquire@ while (true) {
                            // Each pass re-reads the holder. A lower priority than the holder's is
                            // rejected, while an equal priority replaces it: if the holder has
                            // priority P and the new mutation also has P, compareTo gives 0 and
                            // the swap goes ahead.
                            val previous = currentMutator.get() as ActiveMutation?
                            if (previous != null && mutation.priority.compareTo(previous.priority) < 0) {
                                throw CancellationException("Current mutation had a higher priority")
                            }
                            // A failed CAS is retried directly only while the slot still holds the
                            // same previous value. If another mutation got in, the outer loop
                            // re-reads the slot and checks priority again.
                            do {
                                if (currentMutator.compareAndSet(previous, mutation)) {
                                    // the replaced mutation is cancelled
                                    if (previous != null) {
                                        previous.job.cancel(null)
                                    }
                                    break@acquire
                                }
                            } while (currentMutator.get() === previous)
                        }
                        // The locals are spilled before mutex.lock, so that a resume at label 1
                        // can restore the mutation, mutex, block and lock.
                        mutex = lock.mutex
                        block = blockOrContext as OneArgFunction
                        receiver = mutation
                        pending = mutex
                        current = block
                        extra = lock
                        label = 1
                        // The mutex is only awaited after this mutation is published as current. A
                        // waiting caller can thus already be cancelled by a newer mutation before
                        // it ever runs its block.
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                        callBlock = true
                    }
                    1 -> {
                        lock = extra as MutationLock
                        block = current as OneArgFunction
                        mutex = pending as SuspendMutex
                        mutation = receiver as ActiveMutation
                        KtUtils.throwOnFailure(result)
                        callBlock = true
                    }
                    // A resume after the block suspended: result holds the block's return value,
                    // or its failure, which the else branch rethrows.
                    2 -> {
                        lock = current as MutationLock
                        mutex = pending as SuspendMutex
                        mutation = receiver as ActiveMutation
                        callBlock = false
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val value: Any? = try {
                    if (callBlock) {
                        // current now holds the lock for label 2 and extra is cleared, because the
                        // block no longer needs to be restored after it has started.
                        receiver = mutation
                        pending = mutex
                        current = lock
                        extra = null
                        label = 2
                        val produced = (block as OneArgFunction).invoke(this)
                        if (produced === suspended) {
                            return suspended
                        }
                        produced
                    } else {
                        KtUtils.throwOnFailure(result)
                        result
                    }
                } catch (error: Throwable) {
                    try {
                        val currentMutator = lock.currentMutator
                        while (!currentMutator.compareAndSet(mutation, null) && currentMutator.get() === mutation) {
                            // retry until the mutation is cleared or replaced
                        }
                    } finally {
                        mutex.unlock(null)
                    }
                    throw error
                }
                // The success path releases in the same order as the failure path: clear the slot
                // if it is still this mutation, then unlock the mutex.
                try {
                    val currentMutator = lock.currentMutator
                    while (!currentMutator.compareAndSet(mutation, null) && currentMutator.get() === mutation) {
                        // retry until the mutation is cleared or replaced
                    }
                } finally {
                    mutex.unlock(null)
                }
                return value
            }
            1 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val collector: FlowEmitter
                val readSet: ReadSet
                val readObserver: ObserverLambda
                val appliedChanges: EventChannel
                val handle: ObserverHandle
                var lastValue: Any? = null
                var changes: Any? = null
                var awaitChanges = true
                when (label.toInt()) {
                    0 -> {
                        KtUtils.throwOnFailure(result)
                        collector = receiver as FlowEmitter
                        // readSet collects every state read during a producer run. appliedChanges
                        // has capacity Int.MAX_VALUE, so the apply observer can forward change
                        // sets without suspending.
                        readSet = ReadSet()
                        readObserver = ObserverLambda(readSet, 10.toByte())
                        appliedChanges = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                        val applyObserver = ChannelForwarder(appliedChanges, 18.toByte())
                        SnapshotState.advanceGlobalSnapshot(StaticLambdas.advanceAction)
                        // The apply observer list is replaced with a new collection while holding
                        // the snapshot lock, rather than changed in place.
                        synchronized(SnapshotState.lock) {
                            SnapshotState.applyObservers =
                                CollectionUtils.plus(SnapshotState.applyObservers, applyObserver)
                        }
                        // The handle undoes the registration. Every failure path below disposes it
                        // before rethrowing, so the observer does not outlive the flow.
                        handle = ObserverHandle(applyObserver, 2.toByte())
                        try {
                            // Running the producer inside a nested snapshot carrying the read
                            // observer records each state it reads. The finally blocks restore the
                            // previous snapshot and dispose the nested one even if produce throws.
                            val snapshot = SnapshotState.currentSnapshot().takeNested(readObserver)
                            val block = blockOrContext as ValueProducer
                            lastValue = try {
                                val previous = snapshot.makeCurrent()
                                try {
                                    block.produce()
                                } finally {
                                    StateSnapshot.restoreCurrent(previous)
                                }
                            } finally {
                                snapshot.dispose()
                            }
                            receiver = collector
                            pending = readSet
                            extra = readObserver
                            holder = appliedChanges
                            source = handle
                            current = lastValue
                            label = 1
                            // The first value is always emitted, with no equality check.
                            if (collector.emit(lastValue, this) === suspended) {
                                return suspended
                            }
                        } catch (error: Throwable) {
                            handle.dispose()
                            throw error
                        }
                        awaitChanges = true
                    }
                    // Label 1 resumes after the first emit, 2 after a receive, and 3 after a later
                    // emit. Only label 2 gives a change set in result; the others must receive
                    // again.
                    1, 2, 3 -> {
                        lastValue = current
                        handle = source as ObserverHandle
                        appliedChanges = holder as EventChannel
                        readObserver = extra as ObserverLambda
                        readSet = pending as ReadSet
                        collector = receiver as FlowEmitter
                        try {
                            KtUtils.throwOnFailure(result)
                        } catch (error: Throwable) {
                            handle.dispose()
                            throw error
                        }
                        // only a resume from receiving carries a change set
                        awaitChanges = label.toInt() != 2
                        changes = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (awaitChanges) {
                            receiver = collector
                            pending = readSet
                            extra = readObserver
                            holder = appliedChanges
                            source = handle
                            current = lastValue
                            label = 2
                            changes = appliedChanges.receive(this)
                            if (changes === suspended) {
                                return suspended
                            }
                        }
                        awaitChanges = true
                        @Suppress("UNCHECKED_CAST")
                        var changeSet = changes as Set<Any?>
                        var found = false
                        while (true) {
                            if (!found) {
                                // look for a state of the read set among the changed ones
                                val elements = readSet.elements
                                val metadata = readSet.metadata
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    val highBits = -9187201950435737472L // 0x8080808080808080
                                    var index = 0
                                    scan@ while (true) {
                                        var word = metadata[index]
                                        // For each byte, the test sets bit 7 only when the byte's
                                        // high bit is 1 and its low bit is 0. The result equals
                                        // highBits only when all 8 bytes are like that, for
                                        // example 0x8080808080808080, and such a word is skipped
                                        // without a per-slot check.
                                        if (((word.inv() shl 7) and word and highBits) != highBits) {
                                            // This gives 8 slots for every word before lastIndex
                                            // and 7 for the last word. With lastIndex 1: at index
                                            // 0, (0-1).inv() is 0, so count is 8; at index 1,
                                            // (0).inv() is -1, ushr 31 gives 1, so count is 7.
                                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                                            for (slot in 0 until count) {
                                                // The element for a slot sits at index*8 + slot, so
                                                // word 2, slot 3 maps to elements[19].
                                                if ((word and 0xffL) < 128L &&
                                                    changeSet.contains(elements[(index shl 3) + slot])
                                                ) {
                                                    found = true
                                                    break@scan
                                                }
                                                word = word shr 8
                                            }
                                            // A shorter count only happens on the last word, so
                                            // the scan ends there.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (index == lastIndex) {
                                            break
                                        }
                                        index++
                                    }
                                }
                            }
                            @Suppress("UNCHECKED_CAST")
                            val next = ChannelResults.valueOrNull(appliedChanges.tryReceive()) as Set<Any?>?
                            if (next == null) {
                                break
                            }
                            changeSet = next
                        }
                        if (found) {
                            // The read set is cleared before re-running, so that only states read
                            // by the new run can trigger later recomputations.
                            readSet.clear()
                            val snapshot = SnapshotState.currentSnapshot().takeNested(readObserver)
                            val block = blockOrContext as ValueProducer
                            val newValue = try {
                                val previous = snapshot.makeCurrent()
                                try {
                                    block.produce()
                                } finally {
                                    StateSnapshot.restoreCurrent(previous)
                                }
                            } finally {
                                snapshot.dispose()
                            }
                            // Equal results are not re-emitted; the loop simply goes back to
                            // waiting for the next change set.
                            if (!CoreFunctions.areEqual(newValue, lastValue)) {
                                receiver = collector
                                pending = readSet
                                extra = readObserver
                                holder = appliedChanges
                                source = handle
                                current = newValue
                                label = 3
                                if (collector.emit(newValue, this) === suspended) {
                                    return suspended
                                }
                                // lastValue is only advanced here when emit did not suspend. After
                                // a suspension, current already holds newValue and the label 3
                                // resume restores it as lastValue.
                                lastValue = newValue
                            }
                        }
                    }
                } catch (error: Throwable) {
                    // Any failure in the loop, cancellation included, disposes the apply observer
                    // registration before propagating.
                    handle.dispose()
                    throw error
                }
            }
            else -> {
                val observer = holder as SettingsObserver
                val resolver = receiver as ContentResolver
                val suspended = SuspendState.COROUTINE_SUSPENDED
                val collector: FlowEmitter
                val iterator: ChannelCursor
                var more: Any? = null
                var askNext = true
                when (label.toInt()) {
                    0 -> {
                        KtUtils.throwOnFailure(result)
                        collector = current as FlowEmitter
                        // Registration comes first, so signals raised while the cursor is being
                        // set up are not missed. The false argument leaves descendant URIs out.
                        resolver.registerContentObserver(extra as Uri, false, observer)
                        iterator = try {
                            // If the cursor cannot be created, the observer just registered is
                            // removed before rethrowing.
                            ChannelCursor(source as BufferChannel)
                        } catch (error: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw error
                        }
                        askNext = true
                    }
                    // At label 1, result is the Boolean from hasNext. At label 2 the emit
                    // finished, so hasNext must be called again.
                    1, 2 -> {
                        iterator = pending as ChannelCursor
                        collector = current as FlowEmitter
                        try {
                            KtUtils.throwOnFailure(result)
                        } catch (error: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw error
                        }
                        // after an emit the next signal is awaited again
                        askNext = label.toInt() == 2
                        more = result
                    }
                    else -> {
                        Checks.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (askNext) {
                            current = collector
                            pending = iterator
                            label = 1
                            more = iterator.hasNext(this)
                            if (more === suspended) {
                                return suspended
                            }
                        }
                        askNext = true
                        // false means the channel was closed. The loop then ends and the code
                        // after it unregisters the observer and returns Unit.
                        if (!(more as Boolean)) {
                            break
                        }
                        // The received element is discarded; only the fact that a signal arrived
                        // matters.
                        iterator.next()
                        // The scale is read fresh for each signal, and 1.0f is used when the
                        // global setting is absent.
                        val scale = Settings.Global.getFloat(
                            (blockOrContext as Context).contentResolver,
                            "animator_duration_scale",
                            1.0f
                        )
                        current = collector
                        pending = iterator
                        label = 2
                        if (collector.emit(scale, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (error: Throwable) {
                    resolver.unregisterContentObserver(observer)
                    throw error
                }
                // Normal completion unregisters the observer just as the failure paths do.
                resolver.unregisterContentObserver(observer)
                return Unit
            }
        }
    }
}
