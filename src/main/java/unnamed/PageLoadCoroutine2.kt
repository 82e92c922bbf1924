/*
 * Holds seven unrelated coroutine bodies in one SuspendLambda class, chosen by kind. Kind 0 loops
 * over drag events for a DragGestureNode, and kind 1 feeds a source flow into a MutableSharedFlow
 * according to a SharingStarted trigger. Kind 2 repeatedly runs a ho task with a shared scale, and
 * kind 3 runs an action between mutex.d and mutex.f. Kind 4 puts a new b81 entry in an
 * AtomicReference, kind 5 counts table observers and registers an invalidation observer, and kind
 * 6 loads a saved page into PageViewModel state. The constructors place inputs in firstArg,
 * secondArg, thirdArg and extra, and a running body reuses these slots to keep locals across
 * suspensions, with label marking the resume point.
 */
package unnamed

import com.mivivan.wiki.data.local.AppDatabase_Impl
import com.mivivan.wiki.data.model.SavedWikiPage
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex

class PageLoadCoroutine2 private constructor(
    val kind: Byte,
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    var extra: Any?,
    completion: Continuation?
) : SuspendLambda(2, completion), a30 {

    /**
     * Resume point inside the active kind's body. It is 0 on the first run, and each body numbers
     * its own labels independently.
     */
    var label: Byte = 0

    /**
     * Kind 1 keeps trigger in firstArg, source in secondArg, target in thirdArg and initial in
     * extra, where runLoadPage hands it to the k6 collector.
     */
    constructor(trigger: SharingStarted, source: Flow<Any?>, target: MutableSharedFlow<Any?>, initial: Any?, completion: Continuation?) :
        this(1, trigger, source, target, initial, completion)

    /**
     * Kind 2 keeps target in secondArg and source in thirdArg. extra is filled with the
     * CoroutineScope by create.
     */
    constructor(target: MutableValue, source: InfiniteTransition, completion: Continuation?) :
        this(2, null, target, source, null, completion)

    /**
     * Kind 3 keeps action in thirdArg and mutex in extra, which leaves firstArg and secondArg free
     * for saving state across the mutex.d suspension.
     */
    constructor(mutex: Mutex, action: suspend CoroutineScope.() -> Unit, completion: Continuation?) :
        this(3, null, null, action, mutex, completion)

    /**
     * Kind 0 keeps owner in thirdArg, and create later puts the scope in extra.
     */
    constructor(owner: DragGestureNode, completion: Continuation?) :
        this(0, null, null, owner, null, completion)

    /**
     * Kind 6 swaps the parameter order: pageName goes to thirdArg and pageKey to extra, and
     * runSavePage reads them back that way.
     */
    constructor(viewModel: PageViewModel, pageKey: String, pageName: String, completion: Continuation?) :
        this(6, null, viewModel, pageName, pageKey, completion)

    /**
     * Used by create for kinds 4 and 5, with kind passed last. extra starts as null and is set to
     * the create value afterwards.
     */
    constructor(first: Any?, second: Serializable, third: Any?, completion: Continuation?, kind: Byte) :
        this(kind, first, second, third, null, completion)

    /**
     * Rebuilds a task from its slots. Kinds 0, 2, 4 and 5 put value (the scope or FlowCollector)
     * into extra, which their bodies read at label 0. Kinds 1, 3 and 6 drop value because extra
     * already holds their initial value, mutex or pageKey.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        when (kind.toInt()) {
            0 -> {
                val task = PageLoadCoroutine2(thirdArg as DragGestureNode, completion)
                task.extra = value
                return task
            }
            1 -> return PageLoadCoroutine2(firstArg as SharingStarted, secondArg as Flow<Any?>, thirdArg as MutableSharedFlow<Any?>, extra, completion)
            2 -> {
                val task = PageLoadCoroutine2(secondArg as MutableValue, thirdArg as InfiniteTransition, completion)
                task.extra = value
                return task
            }
            3 -> return PageLoadCoroutine2(extra as Mutex, thirdArg as suspend CoroutineScope.() -> Unit, completion)
            4 -> {
                val task = PageLoadCoroutine2(
                    firstArg as w20, secondArg as AtomicReference<*>, thirdArg as a30, completion, 4
                )
                task.extra = value
                return task
            }
            5 -> {
                val task = PageLoadCoroutine2(
                    firstArg as TriggerBasedInvalidationTracker, secondArg as IntArray, thirdArg as Array<String>, completion, 5
                )
                task.extra = value
                return task
            }
            else -> return PageLoadCoroutine2(secondArg as PageViewModel, extra as String, thirdArg as String, completion)
        }
    }

    /**
     * For kinds 2 and 5, d discards what invokeSuspend returns and always hands
     * COROUTINE_SUSPENDED back to the caller. The other kinds pass their result through.
     */
    override fun d(value: Any?, completion: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val unit = Unit
        return when (kind.toInt()) {
            2 -> {
                (create(value as CoroutineScope, completion as Continuation) as PageLoadCoroutine2).invokeSuspend(unit)
                suspended
            }
            5 -> {
                (create(value as FlowCollector<Any?>, completion as Continuation) as PageLoadCoroutine2).invokeSuspend(unit)
                suspended
            }
            else -> (create(value as CoroutineScope, completion as Continuation) as PageLoadCoroutine2).invokeSuspend(unit)
        }
    }

    /**
     * Any kind above 5 falls into runSavePage, not only kind 6.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> runLaunchTask(result)
            1 -> runLoadPage(result)
            2 -> runRetry(result)
            3 -> runFinally(result)
            4 -> runAtomicSwap(result)
            5 -> runLockedQuery(result)
            else -> runSavePage(result)
        }
    }

    /**
     * Loops over drag events. Each pass awaits owner.x.g, stores the event in a new ObjectRef, and
     * on DragStarted calls O0, then K0 with a k6 task built from the ref. After that it calls P0
     * or N0 depending on what ref.element then holds. Before every suspension it saves scope in
     * extra, the ref in firstArg, and sets label.
     */
    private fun runLaunchTask(result: Any?): Any? {
        val owner = thirdArg as DragGestureNode
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // These locals are rebuilt from the slots on every entry, and lateinit lets each label
        // restore only the ones its step reads.
        lateinit var scope: CoroutineScope
        lateinit var ref: Ref.ObjectRef<Any?>
        lateinit var slot: Ref.ObjectRef<Any?>
        var received: Any? = null
        // 0: wait for an event, 1: event received, 2: started, 3: finished, else: cancelled
        var step: Int
        // Each label restores what was saved before that suspension and picks the step to continue
        // from.
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                scope = extra as CoroutineScope
                step = 0
            }
            1 -> {
                slot = secondArg as Ref.ObjectRef<Any?>
                ref = firstArg as Ref.ObjectRef<Any?>
                scope = extra as CoroutineScope
                Coroutines.throwOnFailure(result)
                // At label 1 the result is the value delivered by channel.g. slot and ref were
                // saved as the same ObjectRef, so writing slot.element in step 1 makes ref.element
                // see it.
                received = result
                step = 1
            }
            2 -> {
                ref = firstArg as Ref.ObjectRef<Any?>
                scope = extra as CoroutineScope
                Coroutines.throwOnFailure(result)
                step = 2
            }
            3 -> {
                ref = firstArg as Ref.ObjectRef<Any?>
                scope = extra as CoroutineScope
                // A CancellationException on resuming after K0 goes to step 4, which calls N0
                // before the next pass.
                step = try {
                    Coroutines.throwOnFailure(result)
                    3
                } catch (e: CancellationException) {
                    4
                }
            }
            // Labels 4 and 5 resume after P0 or N0. Success starts a new pass, and a
            // CancellationException takes the N0 path of step 4.
            4, 5 -> {
                scope = extra as CoroutineScope
                step = try {
                    Coroutines.throwOnFailure(result)
                    0
                } catch (e: CancellationException) {
                    4
                }
            }
            // Label 6 resumes after the N0 call of step 4 and goes back to waiting for the next
            // event.
            6 -> {
                scope = extra as CoroutineScope
                Coroutines.throwOnFailure(result)
                step = 0
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                0 -> {
                    // The loop ends only here, with Unit, once kj0.J(scope) is false.
                    if (!kj0.J(scope)) {
                        return Unit
                    }
                    // Each pass uses a new ObjectRef, kept as both ref and slot. It is saved in firstArg
                    // and secondArg so the resume at label 1 restores the same object.
                    val newRef = Ref.ObjectRef<Any?>()
                    val channel = owner.x
                    if (channel != null) {
                        extra = scope
                        firstArg = newRef
                        secondArg = newRef
                        label = 1
                        val value = channel.g(this)
                        if (value == suspended) {
                            return suspended
                        }
                        received = value
                    } else {
                        // With no owner.x, slot.element becomes null and step 1 loops back to step 0.
                        received = null
                    }
                    slot = newRef
                    ref = newRef
                    step = 1
                }
                1 -> {
                    // The cast accepts only a DragEvent or null from channel.g, and any other
                    // value throws ClassCastException.
                    slot.element = received as DragEvent?
                    val event = ref.element
                    // Only a DragStarted event goes on to O0 and the launch. Any other event starts a
                    // new pass.
                    if (event is DragStarted) {
                        extra = scope
                        firstArg = ref
                        // secondArg is cleared because label 2 restores only ref.
                        secondArg = null
                        label = 2
                        if (owner.O0(event, this) == suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                2 -> {
                    step = try {
                        // k6 receives the same ref, and step 3 reads ref.element afresh after K0
                        // returns, so the event tested there is whatever the ref holds at that
                        // point.
                        val task = k6(ref, owner, null)
                        extra = scope
                        firstArg = ref
                        label = 3
                        if (owner.K0(task, this) == suspended) {
                            return suspended
                        }
                        3
                    } catch (e: CancellationException) {
                        4
                    }
                }
                3 -> {
                    step = try {
                        val event = ref.element
                        // DragStopped goes to P0 and DragCancelled goes to N0. Any other event skips
                        // both, and every case returns to step 0.
                        if (event is DragStopped) {
                            extra = scope
                            firstArg = null
                            label = 4
                            if (owner.P0(event, this) == suspended) {
                                return suspended
                            }
                        } else if (event is DragCancelled) {
                            extra = scope
                            firstArg = null
                            label = 5
                            if (owner.N0(this) == suspended) {
                                return suspended
                            }
                        }
                        0
                    } catch (e: CancellationException) {
                        4
                    }
                }
                else -> {
                    // A CancellationException caught in step 2 or 3 lands here and is not
                    // rethrown. N0 is called with label 6, and then a new pass starts.
                    extra = scope
                    firstArg = null
                    label = 6
                    if (owner.N0(this) == suspended) {
                        return suspended
                    }
                    step = 0
                }
            }
        }
    }

    /**
     * If trigger is SharingStarted.Eagerly, source.a runs once. If it is SharingStarted.Lazily, the
     * body waits on target.g() with the nz condition, then runs source.a. Any other trigger builds a
     * merged flow and collects it until it completes.
     */
    private fun runLoadPage(result: Any?): Any? {
        val source = secondArg as Flow<Any?>
        val target = thirdArg as MutableSharedFlow<Any?>
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                val trigger = firstArg as SharingStarted
                // With Eagerly, source.a is called once into target with label 1, and a resume at
                // label 1 only checks the result.
                if (trigger == SharingStarted.Eagerly) {
                    label = 1
                    if (source.a(target, this) == suspended) {
                        return suspended
                    }
                    return Unit
                }
                if (trigger != SharingStarted.Lazily) {
                    // Triggers other than Eagerly and Lazily combine cb1(trigger) with target.g()
                    // through mg, hz with a uz0 filter and two gq1.x calls. The result is merged
                    // with a jz-wrapped k6 collector built from source, target and extra.
                    val observed = target.g()
                    val commandTask = cb1(trigger, null)
                    val mode = EmptyCoroutineContext
                    val overflow = BufferOverflow.SUSPEND
                    val commands = mg(commandTask, observed, mode, -2, overflow)
                    val filter = uz0(2, null, 1)
                    val changes = gq1.x(gq1.x(hz(commands, filter, 0)))
                    val collector = k6(source, target, extra, null, 5)
                    // label is set to 4 before the chain is built, so a resume after the
                    // collection ends at label 4 with only a result check.
                    label = 4
                    val latest = jz(collector, null, 0)
                    val collected = gq1.t(mg(latest, changes, mode, -2, overflow), 0).a(op0.d, this)
                    if (collected == suspended) {
                        return suspended
                    }
                    return Unit
                }
                // The Lazily path waits for the first value of target.g() that matches nz. Then it
                // falls through below the when to call source.a with label 3.
                val observed = target.g()
                val condition = nz(2, null)
                label = 2
                if (CoreFunctions.first(observed, condition, this) == suspended) {
                    return suspended
                }
            }
            1 -> {
                Coroutines.throwOnFailure(result)
                return Unit
            }
            // Label 2 resumes after the Lazily wait and falls through to the source.a call.
            2 -> Coroutines.throwOnFailure(result)
            // Label 3 resumes after the Lazily source.a call and label 4 after the merged
            // collection, and both end the run.
            3, 4 -> {
                Coroutines.throwOnFailure(result)
                return Unit
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Reached only from label 0 on the Lazily path, or from label 2, so source.a is called
        // once after the wait.
        label = 3
        if (source.a(target, this) != suspended) {
            return Unit
        }
        return suspended
    }

    /**
     * Loops with no normal exit. Step 0 runs a ho task through ec0.A(context).u, and step 1 waits
     * while scale is 0.0f. Step 2 sends control back to step 0. The body leaves only by suspending
     * or by returning null from the kg1.a branch.
     */
    private fun runRetry(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        lateinit var scale: Ref.FloatRef
        lateinit var scope: CoroutineScope
        var step: Int
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                scope = extra as CoroutineScope
                scale = Ref.FloatRef()
                // Scale starts at 1.0f. The same FloatRef is passed to frameTask on every
                // pass.
                scale.element = 1.0f
                step = 0
            }
            1 -> {
                scale = firstArg as Ref.FloatRef
                scope = extra as CoroutineScope
                Coroutines.throwOnFailure(result)
                step = 1
            }
            2 -> {
                // Labels 1 and 2 restore the same FloatRef from firstArg, so scale keeps its value
                // across suspensions.
                scale = firstArg as Ref.FloatRef
                scope = extra as CoroutineScope
                Coroutines.throwOnFailure(result)
                step = 2
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            when (step) {
                0 -> {
                    // ho receives the FloatRef itself, so step 1 tests scale.element after the
                    // task has finished with it.
                    val frameTask = ho(secondArg as MutableValue, thirdArg as InfiniteTransition, scale, scope, 2)
                    extra = scope
                    firstArg = scale
                    label = 1
                    // frameTask runs through ec0.A(context).u only when the context has no
                    // InfiniteAnimationPolicy.Key element. Otherwise kg1.a() is called and null is
                    // returned.
                    if (context.t(InfiniteAnimationPolicy.Key) == null) {
                        if (ec0.A(context).u(frameTask, this) == suspended) {
                            return suspended
                        }
                        step = 1
                    } else {
                        kg1.a()
                        return null
                    }
                }
                1 -> {
                    // a zero scale waits until the value changes again
                    if (scale.element == 0.0f) {
                        val values = snapshotFlow(b(scope, 15))
                        val condition = b70(2, null)
                        // scope and scale are saved again here because label 2 restores them from
                        // extra and firstArg.
                        extra = scope
                        firstArg = scale
                        label = 2
                        if (CoreFunctions.first(values, condition, this) == suspended) {
                            return suspended
                        }
                    }
                    // Step 2 sends control back to step 0, so a nonzero scale reruns the ho task
                    // without waiting.
                    step = 2
                }
                else -> step = 0
            }
        }
    }

    /**
     * Awaits mutex.d, runs action through the block built by c(action, null, 21) and kj0.s, then
     * calls mutex.f(null). f(null) is reached on every exit after mutex.d, whether the body
     * returns or throws.
     */
    private fun runFinally(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val mutex: Mutex
        val action: suspend CoroutineScope.() -> Unit
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                mutex = extra as Mutex
                action = thirdArg as suspend CoroutineScope.() -> Unit
                // mutex and action are saved in firstArg and secondArg so that label 1 can restore
                // them if mutex.d suspends.
                firstArg = mutex
                secondArg = action
                label = 1
                if (mutex.d(this) == suspended) {
                    return suspended
                }
            }
            1 -> {
                action = secondArg as suspend CoroutineScope.() -> Unit
                mutex = firstArg as Mutex
                Coroutines.throwOnFailure(result)
            }
            // Label 2 resumes after the action. mutex.f(null) runs on both the failure and the
            // success path, and failures are rethrown.
            2 -> {
                mutex = firstArg as Mutex
                try {
                    Coroutines.throwOnFailure(result)
                } catch (e: Throwable) {
                    mutex.f(null)
                    throw e
                }
                mutex.f(null)
                return Unit
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // If building or starting the block throws, f(null) runs before the rethrow. If it
        // suspends, label 2 calls f(null) later.
        val outcome = try {
            val block = c(action, null, 21)
            firstArg = mutex
            secondArg = null
            label = 2
            kj0.s(block, this)
        } catch (e: Throwable) {
            mutex.f(null)
            throw e
        }
        if (outcome == suspended) {
            return suspended
        }
        mutex.f(null)
        return Unit
    }

    /**
     * Builds a b81 entry from the scope's job and firstArg's g(scope) and publishes it in the
     * AtomicReference. If an older entry was there, it calls d(null) on that entry's job and
     * awaits its L. Then it runs thirdArg.d with entry.b and returns that result. The reference is
     * cleared only while it still holds this entry.
     */
    private fun runAtomicSwap(result: Any?): Any? {
        val current = secondArg as AtomicReference<Any?>
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val entry: b81
        // running becomes false only at label 2, where the block has already finished and value
        // holds its result.
        var value: Any? = null
        var running = true
        when (label.toInt()) {
            0 -> {
                Coroutines.throwOnFailure(result)
                val scope = extra as CoroutineScope
                entry = b81(scope.k().job, (firstArg as w20).g(scope))
                // getAndSet publishes entry before the previous job is waited on, so a task that
                // starts later finds this entry as its previous one.
                val previous = current.getAndSet(entry) as b81?
                if (previous != null) {
                    val job = previous.a
                    extra = entry
                    label = 1
                    job.d(null)
                    if (job.L(this) == suspended) {
                        return suspended
                    }
                }
            }
            // Label 1 resumes after the previous job's L and goes on to run the block.
            1 -> {
                entry = extra as b81
                Coroutines.throwOnFailure(result)
            }
            2 -> {
                entry = extra as b81
                try {
                    Coroutines.throwOnFailure(result)
                } catch (e: Throwable) {
                    // On failure the same compare-and-clear runs before the rethrow. The loop
                    // repeats only while the reference still holds entry but the CAS failed.
                    while (!current.compareAndSet(entry, null) && current.get() === entry) {
                    }
                    throw e
                }
                value = result
                running = false
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (running) {
            try {
                val block = thirdArg as a30
                val input = entry.b
                // entry is saved in extra because labels 1 and 2 read it back from there.
                extra = entry
                label = 2
                value = block.d(input, this)
                if (value == suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                while (!current.compareAndSet(entry, null) && current.get() === entry) {
                }
                throw e
            }
        }
        // clear the slot unless a newer entry has replaced it
        while (!current.compareAndSet(entry, null) && current.get() === entry) {
        }
        return value
    }

    /**
     * Counts the observers per table under the lock. If any count went from 0 to 1, the body calls
     * DBUtil.getCoroutineContext on the database and then withContext with a yj task before registering the observer on
     * tracker.i. Every path out of here either suspends or throws, and the counts are decremented
     * before the throw.
     */
    private fun runLockedQuery(result: Any?): Any? {
        val tableIds = secondArg as IntArray
        val tracker = firstArg as TriggerBasedInvalidationTracker
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val failure: Throwable
        // A resume at label 3 always ends in a throw, from throwOnFailure or hk(). The catch keeps it for
        // the cleanup below.
        if (label.toInt() == 3) {
            failure = try {
                Coroutines.throwOnFailure(result)
                throw hk()
            } catch (e: Throwable) {
                e
            }
        } else {
            val collector: FlowCollector<Any?>
            var connection: Any? = null
            var refresh = false
            when (label.toInt()) {
                0 -> {
                    Coroutines.throwOnFailure(result)
                    collector = extra as FlowCollector<Any?>
                    // states.b is used as the lock, and states.c holds one count per table id,
                    // indexed directly by the values in tableIds. Example: counts [0, 2] with
                    // tableIds [0, 1] become [1, 3], and only table 0 sets states.a and changed.
                    val states = tracker.h
                    val lock = states.b as ReentrantLock
                    lock.lock()
                    var changed = false
                    try {
                        for (tableId in tableIds) {
                            // the first observer of a table marks the states as changed
                            if ((states.c as LongArray)[tableId]++ == 0L) {
                                states.a = true
                                changed = true
                            }
                        }
                    } finally {
                        lock.unlock()
                    }
                    // Only a 0-to-1 change fetches a context and runs the yj task. Otherwise the
                    // body goes straight to registering the observer.
                    if (changed) {
                        val db: AppDatabase_Impl = tracker.a
                        extra = collector
                        label = 1
                        connection = DBUtil.getCoroutineContext(db, false, this)
                        if (connection == suspended) {
                            return suspended
                        }
                        refresh = true
                    }
                }
                // Label 1 resumes with the CoroutineContext from DBUtil.getCoroutineContext in
                // result, and refresh makes the yj step run.
                1 -> {
                    collector = extra as FlowCollector<Any?>
                    Coroutines.throwOnFailure(result)
                    connection = result
                    refresh = true
                }
                // Label 2 resumes after withContext and goes on to register the observer.
                2 -> {
                    collector = extra as FlowCollector<Any?>
                    Coroutines.throwOnFailure(result)
                }
                else -> {
                    za.t("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            if (refresh) {
                val source = connection as CoroutineContext
                val task = yj(tracker, null, 12)
                extra = collector
                label = 2
                if (CoreFunctions.withContext(source, task, this) == suspended) {
                    return suspended
                }
            }
            // The return value of flow.i is not checked. The body returns COROUTINE_SUSPENDED
            // after the call, and only a throw reaches the cleanup.
            failure = try {
                val ref = Ref.ObjectRef<Any?>()
                val flow = tracker.i
                val observer = lg(ref, collector, thirdArg as Array<String>, tableIds)
                // extra is cleared because the resume at label 3 reads no collector.
                extra = null
                label = 3
                flow.i(observer, this)
                return suspended
            } catch (e: Throwable) {
                e
            }
        }
        // Undoes the earlier increments for the same tableIds. Example: counts [1, 3] with
        // tableIds [0, 1] become [0, 2], and only table 0 sets states.a.
        val states = tracker.h
        val lock = states.b as ReentrantLock
        lock.lock()
        try {
            for (tableId in tableIds) {
                // the last observer of a table marks the states as changed
                if ((states.c as LongArray)[tableId]-- == 1L) {
                    states.a = true
                }
            }
        } finally {
            lock.unlock()
        }
        throw failure
    }

    /**
     * Loads the saved page on Dispatchers.IO. If there is none, savedPage becomes null. Otherwise
     * PageViewModelAction kind 5 runs on Dispatchers.IO and must return a Boolean.
     */
    private fun runSavePage(result: Any?): Any? {
        val viewModel = secondArg as PageViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        var page: SavedWikiPage?
        val saved: Any?
        when (label.toInt()) {
            // Labels 0 and 1 share the code after the load: 0 starts the SavedPageQuery on
            // Dispatchers.IO, and 1 takes its result on resume.
            0, 1 -> {
                val loaded: Any?
                if (label.toInt() == 0) {
                    Coroutines.throwOnFailure(result)
                    val repository = viewModel.repository
                    val pageKey = extra as String
                    val pageName = thirdArg as String
                    label = 1
                    loaded = CoreFunctions.withContext(Dispatchers.IO, SavedPageQuery(pageKey, repository, pageName, null), this)
                    if (loaded == suspended) {
                        return suspended
                    }
                } else {
                    Coroutines.throwOnFailure(result)
                    loaded = result
                }
                page = loaded as SavedWikiPage?
                if (page == null) {
                    // A missing page sets savedPage to null right away and skips the Boolean
                    // check.
                    val state = viewModel.state
                    state.j(null, (state.value as PageUiState).copy(savedPage = null))
                    return Unit
                }
                val check = PageViewModelAction(viewModel, page, null, 5)
                // page is kept in firstArg so that label 2 can restore it after the IO check.
                firstArg = page
                label = 2
                saved = CoreFunctions.withContext(Dispatchers.IO, check, this)
                if (saved == suspended) {
                    return suspended
                }
            }
            2 -> {
                page = firstArg as SavedWikiPage
                Coroutines.throwOnFailure(result)
                saved = result
            }
            else -> {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // A false check result discards the loaded page, so savedPage is set to null instead.
        if (!(saved as Boolean)) {
            page = null
        }
        val state = viewModel.state
        state.j(null, (state.value as PageUiState).copy(savedPage = page))
        return Unit
    }
}
