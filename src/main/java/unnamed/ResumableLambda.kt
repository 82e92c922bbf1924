/*
 * Implements many small suspend blocks in one class, with `lambdaId` choosing which body
 * `invokeSuspend` runs. `invoke` first calls `create` to build a fresh instance tied to the given
 * completion and receiver, then starts it with `Unit`. Each body is a small state machine keyed on
 * `invoked`. On first entry it checks the incoming result, stores anything needed after suspension
 * into `arg` or `arg3`, sets `invoked`, calls one suspending function and returns
 * `COROUTINE_SUSPENDED` if that call suspended. On resumption the same body rethrows a failed
 * result and runs only its tail.
 */
package unnamed

import android.content.ClipData
import android.view.ActionMode
import java.util.concurrent.CancellationException

/**
 * Shared suspend lambda: [lambdaId] selects the body that runs, the captured values
 * are kept in [arg], [arg2] and [arg3].
 */
class ResumableLambda private constructor(
    @JvmField val lambdaId: Byte,
    @JvmField var arg: Any?,
    @JvmField val arg2: Any?,
    @JvmField var arg3: Any?,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(2, completion), Lambda2 {

    /**
     * Builds body 9 and fills the slots as `arg` = scroll state, `arg2` = priority and `arg3` =
     * the scroll block, which is the layout body 9 reads back.
     */
    constructor(state: ScrollableStateImpl?, priority: Priority?, block: Lambda2?, completion: CoroutineContinuation?) : this(9, state, priority, block, completion)
    /**
     * Builds body 7 with the target in `arg` and the controller in `arg2`; `arg3` starts null and
     * later holds the target across suspension.
     */
    constructor(target: MutableValue?, controller: SelectionController?, completion: CoroutineContinuation?) : this(7, target, controller, null, completion)
    /**
     * Leaves `arg` empty for the receiver that `create` supplies and keeps the single capture in
     * `arg2`; bodies 13 and 21 use this form.
     */
    constructor(captured: Any?, completion: CoroutineContinuation?, lambdaId: Byte) : this(lambdaId, null, captured, null, completion)
    /**
     * Puts the capture in `arg2` and the block in `arg3`; `arg` is filled later by `create` with
     * the receiver.
     */
    constructor(captured: Any?, block: Lambda2?, completion: CoroutineContinuation?, lambdaId: Byte) : this(lambdaId, null, captured, block, completion)
    /**
     * Arguments are swapped on purpose: `first` lands in `arg3` and `second` in `arg2`, so callers
     * pass the object a body reads from `arg3` first.
     */
    constructor(first: Any?, second: Any?, completion: CoroutineContinuation?, lambdaId: Byte) : this(lambdaId, null, second, first, completion)
    /**
     * Maps `first` to `arg3`, `second` to `arg` and `third` to `arg2`; `create` relies on this
     * order to copy all three slots unchanged.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: CoroutineContinuation?, lambdaId: Byte) : this(lambdaId, second, third, first, completion)

    // Set once the body has been entered, so a later call resumes instead of restarting
    @JvmField var invoked = false

    /**
     * Returns a fresh copy with `invoked` false, so each start runs the body from the top, and it
     * never alters this instance. The copy gets the same captures. Bodies that take a receiver
     * also get `arg` = `value`. The other bodies ignore `value`.
     */
    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation = when (lambdaId.toInt()) {
        // Passes `(arg3, arg, arg2)` into the five-argument form, which maps `first`→`arg3`,
        // `second`→`arg` and `third`→`arg2`, so every slot is copied as is and no receiver is
        // stored.
        0 -> ResumableLambda(arg3, arg, arg2, completion, 0.toByte())
        // Goes through the capture-plus-block form, which keeps `arg2` and `arg3` in their places
        // and then overwrites `arg` with the receiver.
        1 -> ResumableLambda(arg2, arg3 as Lambda2?, completion, 1.toByte()).also {
            it.arg = value
        }
        // For example, with `arg3` = block B and `arg2` = state S, the swapped four-argument form
        // gives the copy `arg3` = B and `arg2` = S, and then `arg` = `value`.
        2 -> ResumableLambda(arg3, arg2, completion, 2.toByte()).also {
            it.arg = value
        }
        3 -> ResumableLambda(arg3, arg2, completion, 3.toByte()).also {
            it.arg = value
        }
        4 -> ResumableLambda(arg3, arg2, completion, 4.toByte()).also {
            it.arg = value
        }
        // Like bodies 0, 12 and 22, body 5 keeps its captured `arg` and does not take the
        // receiver.
        5 -> ResumableLambda(arg3, arg, arg2, completion, 5.toByte())
        6 -> ResumableLambda(arg3, arg2, completion, 6.toByte()).also {
            it.arg = value
        }
        // Bodies 7 and 9 go back through their typed constructors, so the casts here fail with a
        // cast exception if a slot holds the wrong type.
        7 -> ResumableLambda(arg as MutableValue?, arg2 as SelectionController?, completion)
        8 -> ResumableLambda(arg2, arg3 as Lambda2?, completion, 8.toByte()).also {
            it.arg = value
        }
        9 -> ResumableLambda(arg as ScrollableStateImpl?, arg2 as Priority?, arg3 as Lambda2?, completion)
        10 -> ResumableLambda(arg3, arg2, completion, 10.toByte()).also {
            it.arg = value
        }
        11 -> ResumableLambda(arg3, arg2, completion, 11.toByte()).also {
            it.arg = value
        }
        12 -> ResumableLambda(arg3, arg, arg2, completion, 12.toByte())
        // Bodies 13 and 21 copy only `arg2`, because their `arg` and `arg3` hold per-run progress
        // (iterator, channel, menu actions) and not captures.
        13 -> ResumableLambda(arg2, completion, 13.toByte())
        14 -> ResumableLambda(arg3, arg2, completion, 14.toByte()).also {
            it.arg = value
        }
        15 -> ResumableLambda(arg3, arg2, completion, 15.toByte()).also {
            it.arg = value
        }
        16 -> ResumableLambda(arg3, arg2, completion, 16.toByte()).also {
            it.arg = value
        }
        17 -> ResumableLambda(arg2, arg3 as Lambda2?, completion, 17.toByte()).also {
            it.arg = value
        }
        18 -> ResumableLambda(arg3, arg2, completion, 18.toByte()).also {
            it.arg = value
        }
        19 -> ResumableLambda(arg2, arg3 as Lambda2?, completion, 19.toByte()).also {
            it.arg = value
        }
        20 -> ResumableLambda(arg3, arg2, completion, 20.toByte()).also {
            it.arg = value
        }
        // Any id not matched above is rebuilt as 22, so the `else` branch of `invokeSuspend`
        // handles it.
        21 -> ResumableLambda(arg2, completion, 21.toByte())
        else -> ResumableLambda(arg3, arg, arg2, completion, 22.toByte())
    }

    /**
     * Making a new instance on every call keeps concurrent or repeated invocations from sharing
     * `invoked` or the progress slots.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(receiver, completion as CoroutineContinuation) as ResumableLambda).invokeSuspend(Unit)

    /**
     * `result` is `Unit` on a fresh start and the resumed value or failure afterwards; each body
     * returns `Unit` when done, or `COROUTINE_SUSPENDED` to wait for another resumption.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (lambdaId.toInt()) {
            // Runs the block with the receiver in `arg`, then cancels the scope in `arg2`.
            0 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val block = arg3 as Lambda2
                    val receiver = arg
                    invoked = true
                    if (block.invoke(receiver, this) === suspended) return suspended
                }
                // If the block throws synchronously, or the resumed result is a failure, this is
                // not reached, so the scope in `arg2` is cancelled only after the block finishes
                // normally.
                ScopeUtils.cancelScope(arg2 as Scope?, CancelSignal())
                return Unit
            }
            1 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    val holder = RefHolder(0.toByte())
                    // Builds a flow from the function in `arg2` and collects it with a collector
                    // that holds a fresh `RefHolder`, the receiver scope and the block from
                    // `arg3`. The body ends when collection ends.
                    val flow = FlowBuilders.fromSnapshot(arg2 as Function0<*>?)
                    val collector = CollectorLambda(holder, scope, arg3 as Lambda2?, 0.toByte())
                    invoked = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            2 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val anchors = arg as AnchorSet?
                    val block = arg3 as AnchorDragBlock
                    // The drag scope is read from the captured state on each start; the block gets
                    // it along with the anchor set passed as receiver.
                    val dragScope = (arg2 as AnchorDragState).dragScope
                    invoked = true
                    if (block.invoke(dragScope, anchors, this) === suspended) return suspended
                }
                return Unit
            }
            3 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    // Here the receiver is a pair, with the anchor set first and the target value
                    // second; a receiver of any other type fails the cast.
                    val pair = arg as ValuePair
                    val anchors = pair.first as AnchorSet?
                    val target = pair.second
                    val block = arg3 as AnchorTargetDragBlock
                    val dragScope = (arg2 as AnchorDragState).dragScope
                    invoked = true
                    if (block.invoke(dragScope, anchors, target, this) === suspended) return suspended
                }
                return Unit
            }
            4 -> {
                val source = arg3 as ObservedSource?
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val producer = arg as ProducerChannelScope?
                    val flow = FlowBuilders.fromSnapshot(SourceReader(source, 0.toByte()))
                    val collector = CollectorLambda(producer, source, arg2 as MutableValue?, 1.toByte())
                    invoked = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            5 -> {
                val unit = Unit
                val node = arg3 as ViewRequesterNode
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val responder = node.responder
                    // Wraps the layout position and bounds lambda in a provider, so the bounds are
                    // computed again each time they are needed and not captured once.
                    val boundsProvider = LocalBoundsProvider(node, arg as LayoutPosition?, arg2 as BoundsLambda?)
                    invoked = true
                    // Nothing is queued when the bounds are null or already fully inside the
                    // viewport; the body then finishes at once with `Unit`.
                    val initialBounds = boundsProvider.invoke() as Bounds?
                    val outcome: Any?
                    if (initialBounds != null && !responder.isFullyVisible(initialBounds, responder.viewportSize)) {
                        // A cancellable continuation on the intercepted form of this coroutine
                        // lets the request be resumed or cancelled from outside, for example by
                        // the cancellation loop below.
                        val continuation = CancellableCont(1, ContinuationUtils.intercepted(this))
                        continuation.initCancellability()
                        val request = BringRequest(boundsProvider, continuation)
                        val queue = responder.requestQueue
                        val requests = queue.requests
                        val requestBounds = boundsProvider.invoke() as Bounds?
                        if (requestBounds == null) {
                            continuation.resumeWith(unit)
                        } else {
                            // The handler is registered before the request is inserted, so a
                            // cancellation that arrives while the request sits in the queue goes
                            // to `ActionLambda` with this queue and request.
                            continuation.invokeOnCancellation(ActionLambda(queue, request, 12.toByte()))
                            val indices = Ranges.until(0, requests.size)
                            val first = indices.first
                            var index = indices.last
                            var inserted = false
                            // Walk the queue from the newest request and nest this one after the first request it fits into
                            if (first <= index) {
                                while (true) {
                                    val bounds = (requests.content[index] as BringRequest).bounds.invoke() as Bounds?
                                    if (bounds != null) {
                                        val overlap = requestBounds.intersect(bounds)
                                        // The intersection equals the new bounds only when the new
                                        // area lies wholly inside the queued one. For example,
                                        // with queued (0,0,100,100) and new (10,10,20,20), the
                                        // request goes right after that entry and the walk stops.
                                        if (overlap == requestBounds) {
                                            index++
                                            requests.add(index, request)
                                            inserted = true
                                            break
                                        }
                                        // A queued entry that does not lie wholly inside the new
                                        // bounds is cancelled, together with every later entry
                                        // from `index` to the end. An entry that does lie inside
                                        // the new bounds is passed over and the walk continues
                                        // toward older ones.
                                        if (overlap != bounds) {
                                            val interrupted = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                            var cursor = requests.size - 1
                                            if (index <= cursor) {
                                                while (true) {
                                                    (requests.content[cursor] as BringRequest).continuation.cancel(interrupted)
                                                    if (cursor == index) {
                                                        break
                                                    }
                                                    cursor--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            if (!inserted) {
                                // When no queued area contains the new one, the request goes to
                                // the front, at position 0.
                                requests.add(0, request)
                            }
                            // The request is enqueued whether or not an animation is running; a
                            // new animation is started only when none is active.
                            if (!responder.animationRunning) {
                                responder.startAnimation()
                            }
                        }
                        // `getResult` gives `COROUTINE_SUSPENDED` while the request waits; any
                        // other outcome is turned into `Unit`.
                        val pending = continuation.getResult()
                        outcome = if (pending !== suspended) unit else pending
                    } else {
                        outcome = unit
                    }
                    if (outcome === suspended) return suspended
                }
                return unit
            }
            6 -> {
                val unit = Unit
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    val collector = arg3 as Collector?
                    val channel = (arg2 as ChannelBackedFlow).produce(scope)
                    invoked = true
                    // The extra `true` argument is passed straight to `emitAll`; the body finishes
                    // when every element has been emitted.
                    val emitted = SuspendHelpers.emitAll(collector, channel, true, this)
                    if ((if (emitted !== suspended) unit else emitted) === suspended) return suspended
                }
                return unit
            }
            7 -> {
                val target: MutableValue
                val value: Any?
                if (invoked) {
                    target = arg3 as MutableValue
                    ResultChecks.throwIfFailed(result)
                    value = result
                } else {
                    ResultChecks.throwIfFailed(result)
                    // The target is copied into `arg3` before suspending, because on resumption it
                    // is read back from there.
                    target = arg as MutableValue
                    val controller = arg2 as SelectionController?
                    arg3 = target
                    invoked = true
                    // Whether the query finishes at once or on resumption, its value ends up
                    // written into the target by the `setValue` below.
                    value = SuspendHelpers.querySelectionState(controller, this)
                    if (value === suspended) return suspended
                }
                target.setValue(value)
                return Unit
            }
            8 -> {
                // The scrolling flag is true while the block runs and is reset to false on normal
                // completion and on failure, both before and after any suspension.
                val scrollingFlag = (arg2 as ScrollableStateImpl).scrollingFlag
                if (invoked) {
                    try {
                        ResultChecks.throwIfFailed(result)
                    } catch (e: Throwable) {
                        scrollingFlag.setValue(false)
                        throw e
                    }
                } else {
                    ResultChecks.throwIfFailed(result)
                    val receiver = arg as ScrollReceiver?
                    scrollingFlag.setValue(true)
                    try {
                        val block = arg3 as Lambda2
                        invoked = true
                        if (block.invoke(receiver, this) === suspended) return suspended
                    } catch (e: Throwable) {
                        scrollingFlag.setValue(false)
                        throw e
                    }
                }
                scrollingFlag.setValue(false)
                return Unit
            }
            9 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val state = arg as ScrollableStateImpl
                    val mutex = state.mutex
                    val scrollScope = state.scrollScope
                    val priority = arg2 as Priority?
                    val inner = ResumableLambda(state, arg3 as Lambda2?, null, 8.toByte())
                    invoked = true
                    // Runs that inner body through `MutateLambda`, using the state's mutex, its
                    // scroll scope and the priority from `arg2`, so the flag changes of body 8
                    // happen inside that mutation.
                    if (ScopeUtils.runInScope(MutateLambda(priority, mutex, inner, scrollScope, null), this) === suspended) return suspended
                }
                return Unit
            }
            10 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val receiver = arg as StepScope?
                    val runner = arg3 as SuspendRunner
                    // Wraps the receiver and the handler from `arg2` in `ActionLambda` body 17 and
                    // hands it to the runner from `arg3`.
                    val action = ActionLambda(receiver, arg2 as StepHandler?, 17.toByte())
                    invoked = true
                    if (runner.run(action, this) === suspended) return suspended
                }
                return Unit
            }
            11 -> {
                val unit = Unit
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val producer = arg as ProducerChannelScope?
                    val lifecycle = arg3 as LifecycleHost
                    // The block captures the source flow from `arg2` and the producer scope; it is
                    // what the lifecycle repetition in body 15 runs.
                    val block = LifecycleBlock(arg2 as SourceFlow?, producer, null, 2.toByte())
                    invoked = true
                    // A destroyed lifecycle never repeats the block
                    val outcome: Any? = if (lifecycle.currentState == LifecycleStage.DESTROYED) {
                        unit
                    } else {
                        // Uses the four-argument form, so the lifecycle goes to `arg3` and the
                        // block to `arg2`; these are the slots body 15 reads.
                        val repeated = ScopeUtils.runInScope(ResumableLambda(lifecycle, block, null, 15.toByte()), this)
                        if (repeated !== suspended) unit else repeated
                    }
                    if (outcome === suspended) return suspended
                }
                return unit
            }
            12 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val sink = arg3 as InteractionSink
                    val event = arg as InteractionEvent?
                    invoked = true
                    // The disposer in `arg2` runs only after the event has been emitted normally;
                    // a failed emit skips disposal.
                    if (sink.emit(event, this) === suspended) return suspended
                }
                val disposer = arg2 as Disposer?
                disposer?.dispose()
                return Unit
            }
            13 -> {
                // On first entry the channel comes from `arg2`; after that it is kept in `arg3`
                // along with the iterator in `arg`, because the loop may suspend on every
                // `hasNext`.
                val channel: SignalChannel = if (invoked) {
                    arg3 as SignalChannel
                } else {
                    ResultChecks.throwIfFailed(result)
                    arg2 as SignalChannel
                }
                try {
                    val iterator: SignalIterator
                    var hasNext: Any?
                    if (invoked) {
                        iterator = arg as SignalIterator
                        ResultChecks.throwIfFailed(result)
                        hasNext = result
                    } else {
                        iterator = SignalIterator(channel)
                        arg3 = channel
                        arg = iterator
                        invoked = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                    // Each signal applies pending snapshot changes, if there are any
                    while (hasNext as Boolean) {
                        iterator.next()
                        // The pending marker is cleared before the modified set is checked, so a
                        // change recorded after this line sets it again and is handled on a later
                        // signal.
                        GlobalSnapshotSync.pending.set(false)
                        // The check runs under the snapshot lock; the global snapshot is advanced
                        // only when its modified set exists and is not empty.
                        val changed = synchronized(SnapshotState.lock) {
                            val modified = SnapshotState.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (changed) {
                            SnapshotState.advanceGlobal()
                        }
                        // The progress slots are refreshed before each `hasNext`, because that
                        // call may suspend and resumption re-enters through the `invoked` branch
                        // above.
                        arg3 = channel
                        arg = iterator
                        invoked = true
                        hasNext = iterator.hasNext(this)
                        if (hasNext === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    // Any failure, including a failed resumption, cancels the channel before it is
                    // rethrown. A non-cancellation error is wrapped in a `CancellationException`
                    // whose cause is the original.
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                    channel.cancel(cause)
                    throw e
                }
                // Reached only when `hasNext` returns false; the channel is then cancelled with no
                // cause.
                channel.cancel(null)
                return Unit
            }
            14 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                    return Unit
                }
                ResultChecks.throwIfFailed(result)
                // The scope from the receiver and the target from `arg2` are handed to the runner
                // from `arg3` together with this continuation.
                val scope = arg as Scope?
                val runner = arg3 as ScopeRunner
                val target = arg2 as RunTarget?
                invoked = true
                // The runner never returns normally
                runner.run(scope, target, this)
                // The first entry always reports suspension; a later resumption only checks the
                // result and returns `Unit`.
                return suspended
            }
            15 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    val dispatcher = MainDispatchers.main.immediate
                    val block = LifecycleRepeatLambda(arg3 as LifecycleHost?, scope, arg2 as LifecycleBlock?, null, 5.toByte())
                    invoked = true
                    if (ContextSwitch.runWithContext(dispatcher, block, this) === suspended) return suspended
                }
                return Unit
            }
            16 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    val flow = (arg3 as InteractionSourceRef).interactions()
                    val collector = CollectorAdapter(6.toByte(), arg2 as IndicationTarget?, scope, false)
                    invoked = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            17 -> {
                val deferred: JobBase
                val outcome: Any?
                if (invoked) {
                    // The deferred is stored in `arg` before the block runs, because `arg` held
                    // the scope on the first pass and is the only slot read on resumption.
                    deferred = arg as DeferredResult
                    outcome = try {
                        ResultChecks.throwIfFailed(result)
                        result
                    } catch (e: Throwable) {
                        // A failure is caught and wrapped, so it completes the deferred
                        // exceptionally and is not rethrown from this body.
                        FailureResult(e)
                    }
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    deferred = arg2 as DeferredResult
                    val block = arg3 as Lambda2
                    outcome = try {
                        arg = deferred
                        invoked = true
                        val value = block.invoke(scope, this)
                        if (value === suspended) return suspended
                        value
                    } catch (e: Throwable) {
                        FailureResult(e)
                    }
                }
                // A plain value completes the deferred directly; a wrapped failure completes it
                // through `ExceptionalCompletion` with the extracted error. Either way the body
                // returns `Unit`.
                val error = ResultOps.exceptionOrNull(outcome)
                if (error == null) {
                    deferred.complete(outcome)
                } else {
                    deferred.complete(ExceptionalCompletion(error, false))
                }
                return Unit
            }
            18 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val receiver = arg as GestureStepScope?
                    val runner = arg3 as SuspendRunner
                    // Wraps the receiver and the bridge from `arg2` in `StepLambda` body 4 and
                    // hands it to the runner from `arg3`.
                    val action = StepLambda(receiver, arg2 as DragScrollBridge?, 4.toByte())
                    invoked = true
                    if (runner.run(action, this) === suspended) return suspended
                }
                return Unit
            }
            19 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val receiver = arg as ScrollReceiver?
                    val bridge = arg2 as DragScrollBridge
                    // The newest receiver is stored on the bridge before the block runs, so code
                    // using the bridge's drag scope can reach the current scroll receiver.
                    bridge.latestScope = receiver
                    val block = arg3 as Lambda2
                    val dragScope = bridge.dragScope
                    invoked = true
                    if (block.invoke(dragScope, this) === suspended) return suspended
                }
                return Unit
            }
            20 -> {
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                } else {
                    ResultChecks.throwIfFailed(result)
                    val scope = arg as Scope?
                    val flow = FlowBuilders.fromSnapshot(StateReaderLambda(arg3 as StateHolder?, 1.toByte()))
                    val collector = CollectorAdapter(8.toByte(), arg2 as ChangeTarget?, scope, false)
                    invoked = true
                    if (flow.collect(collector, this) === suspended) return suspended
                }
                return Unit
            }
            21 -> {
                val unit = Unit
                val controller = arg2 as SelectionController
                val copy: SelectionAction?
                val cut: SelectionAction?
                var clipEntry: Any? = null
                var clipboardRead = false
                // On resumption the cut and copy actions are read back from `arg` and `arg3`,
                // where they were kept before the clipboard read.
                if (invoked) {
                    cut = arg as SelectionAction?
                    copy = arg3 as SelectionAction?
                    ResultChecks.throwIfFailed(result)
                    clipEntry = result
                    clipboardRead = true
                } else {
                    ResultChecks.throwIfFailed(result)
                    // No menu is shown when the controller is disabled, or when a field state
                    // exists and is not in touch mode.
                    if (!controller.isEnabled()) {
                        return unit
                    }
                    val fieldState = controller.fieldState
                    if (fieldState != null && !(fieldState.inTouchMode.getValue() as Boolean)) {
                        return unit
                    }
                    // Copy needs a non-collapsed selection. Cut also needs the field to be
                    // editable. Both are built again on every run from the current value.
                    copy = if (!TextSpan.isCollapsed(controller.currentValue().selection)) SelectionAction(controller, 1.toByte()) else null
                    cut = if (!TextSpan.isCollapsed(controller.currentValue().selection) && controller.isEditable()) SelectionAction(controller, 2.toByte()) else null
                    // The clipboard is read only for editable fields that have a clipboard.
                    // Otherwise `clipboardRead` stays false and no paste action is offered.
                    if (controller.isEditable()) {
                        val clipboard = controller.clipboard
                        if (clipboard != null) {
                            arg3 = copy
                            arg = cut
                            invoked = true
                            val primaryClip: ClipData? = (clipboard as PlatformClipboard).clipManager.platform.getPrimaryClip()
                            clipEntry = if (primaryClip != null) ClipEntryRef(primaryClip) else null
                            if (clipEntry === suspended) return suspended
                            clipboardRead = true
                        }
                    }
                }
                // Paste is offered only when the clipboard holds text
                val paste = if (clipboardRead && clipEntry != null && (clipEntry as ClipEntryRef).clipData.getDescription().hasMimeType("text/*")) {
                    SelectionAction(controller, 3.toByte())
                } else {
                    null
                }
                // Select all is offered whenever the selection length differs from the text
                // length. For example, a selection of 2..5 in a 10-character text gives 3 ≠ 10, so
                // it is shown.
                val selectAll = if (TextSpan.length(controller.currentValue().selection) != controller.currentValue().annotatedText.text.length) SelectionAction(controller, 4.toByte()) else null
                // Autofill is offered only for an editable field with a collapsed selection.
                val autofill = if (controller.isEditable() && TextSpan.isCollapsed(controller.currentValue().selection)) SelectionAction(controller, 0.toByte()) else null
                val toolbar = controller.toolbar
                if (toolbar != null) {
                    val fieldState = controller.fieldState
                    val rect: Bounds
                    if (fieldState != null) {
                        // An outdated layout gives `Bounds.ZERO`, as does a missing field state;
                        // the toolbar is still updated in both cases.
                        val state = if (!fieldState.layoutOutdated) fieldState else null
                        if (state != null) {
                            // The selection `Long` holds its start in the high 32 bits and its end
                            // in the low 32 bits. For example, for start 3 and end 7 the value is
                            // `(3 shl 32) or 7`. Both ends are mapped through `offsetMap` before
                            // cursor lookup.
                            val startOffset = controller.offsetMap.toTransformed((controller.currentValue().selection shr 32).toInt())
                            val endOffset = controller.offsetMap.toTransformed((controller.currentValue().selection and 0xffffffffL).toInt())
                            // The handle positions are packed float pairs, with x in the high 32
                            // bits and y in the low 32 bits. A missing field state or missing
                            // coordinates give 0L.
                            val startHandle = controller.fieldState?.coordinates()?.localToRoot(controller.handlePosition(true)) ?: 0L
                            val endHandle = controller.fieldState?.coordinates()?.localToRoot(controller.handlePosition(false)) ?: 0L
                            val startCoordinates = controller.fieldState?.coordinates()
                            val startTop = if (startCoordinates != null) {
                                val layout = state.layoutResult()
                                // Packs the point (0, cursor top) with the top's float bits in the
                                // low half, maps it to root coordinates, and keeps the low half as
                                // the root y. A missing layout uses top 0.
                                Float.fromBits((startCoordinates.localToRoot((if (layout != null) layout.result.cursorRect(startOffset).top else 0.0f).toRawBits().toLong() and 0xffffffffL) and 0xffffffffL).toInt())
                            } else {
                                0.0f
                            }
                            val endCoordinates = controller.fieldState?.coordinates()
                            val endTop = if (endCoordinates != null) {
                                val layout = state.layoutResult()
                                Float.fromBits((endCoordinates.localToRoot((if (layout != null) layout.result.cursorRect(endOffset).top else 0.0f).toRawBits().toLong() and 0xffffffffL) and 0xffffffffL).toInt())
                            } else {
                                0.0f
                            }
                            val startX = (startHandle shr 32).toInt()
                            val endX = (endHandle shr 32).toInt()
                            // Left and right are the smaller and larger handle x values, so the
                            // rectangle is the same whichever handle comes first.
                            val left = Math.min(Float.fromBits(startX), Float.fromBits(endX))
                            val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                            val top = Math.min(startTop, endTop)
                            val bottomY = Math.max(Float.fromBits((startHandle and 0xffffffffL).toInt()),
                                Float.fromBits((endHandle and 0xffffffffL).toInt()))
                            // The bottom is the lower handle's y plus 25 scaled by the density.
                            // For example, with scale 2 and handle y values 100 and 140, the
                            // bottom is 140 + 50 = 190.
                            val bottom = state.textDelegate.density.scale() * 25.0f + bottomY
                            rect = Bounds(left, top, right, bottom)
                        } else {
                            rect = Bounds.ZERO
                        }
                    } else {
                        rect = Bounds.ZERO
                    }
                    val platformToolbar = toolbar as PlatformToolbar
                    val callback = platformToolbar.callback
                    // The callback fields are written before the mode starts or is invalidated, so
                    // the menu always reads the newest rectangle and actions; a null action hides
                    // that item.
                    callback.rect = rect
                    callback.onCopy = copy
                    callback.onCut = cut
                    callback.onPaste = paste
                    callback.onSelectAll = selectAll
                    callback.onAutofill = autofill
                    val mode: ActionMode? = platformToolbar.actionMode
                    if (mode == null) {
                        platformToolbar.status = ToolbarStatus.Shown
                        // With no active mode, one is started as a floating action mode (type 1 is
                        // `ActionMode.TYPE_FLOATING`) and the status is set to `Shown`. An
                        // existing mode is only invalidated so it redraws with the new callback.
                        platformToolbar.actionMode = platformToolbar.view.startActionMode(FloatingActionCallback(callback), 1)
                    } else {
                        mode.invalidate()
                    }
                }
                return unit
            }
            else -> {
                val unit = Unit
                if (invoked) {
                    ResultChecks.throwIfFailed(result)
                    val stateFlow = (arg as InputViewModel).stateFlow
                    stateFlow.updateState(null,
                        InputUiState.copyOf(stateFlow.getValue() as InputUiState, null, null, 0, false, false, false, false, null, null,
                        255))
                } else {
                    ResultChecks.throwIfFailed(result)
                    // Nothing happens when the UI state has no pending input; otherwise the
                    // handler from `arg3` processes it before the state is updated.
                    val pending = ((arg2 as MutableValue).getValue() as InputUiState).pendingInput
                    if (pending != null) {
                        val handler = arg3 as InputHandler?
                        invoked = true
                        if (InputHandler.handle(handler, pending, this) === suspended) return suspended
                        // The state flow's value is replaced with a copy built from its current
                        // value; this update runs both on direct completion and in the resumed
                        // branch above, which does not check the pending input again.
                        val stateFlow = (arg as InputViewModel).stateFlow
                        stateFlow.updateState(null,
                            InputUiState.copyOf(stateFlow.getValue() as InputUiState, null, null, 0, false, false, false, false, null, null,
                            255))
                    }
                }
                return unit
            }
        }
    }
}
