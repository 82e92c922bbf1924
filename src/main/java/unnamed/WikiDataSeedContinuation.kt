/*
 * Runs as a suspend block whose work is picked by variant. It can seed the local IsaacDao from
 * assets, collect flows, await a job, post a message, wait frame by frame, or run a refresh or
 * task. Variant 6 is created through the two-argument constructor and keeps the CoroutineScope
 * passed to create as its payload. The other variants copy the payload they were built with. Each
 * branch sets resumed before the call that may suspend. A later resume with resumed set only
 * checks the result for failure before finishing, except that variant 6 goes on waiting for
 * frames.
 */
package unnamed

import android.content.Context
import com.mivivan.wiki.data.local.AssetDataLoader
import com.mivivan.wiki.data.local.IsaacDao
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block whose work on [payload] is chosen by [variant].
 */
class WikiDataSeedContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
  /**
   * Flags that the suspending call of the branch was already made, so a resume does not repeat it.
   */
  @JvmField var resumed = false
  @JvmField val variant: Byte
  @JvmField var payload: Any? = null

  constructor(payload: Any?, completion: Continuation?, variant: Byte) : super(2, completion) {
    this.variant = variant
    this.payload = payload
  }

  /**
   * Only variant 6 uses this constructor; its payload comes from create.
   */
  constructor(arity: Int, completion: Continuation?) : super(arity, completion) {
    variant = 6
  }

  /**
   * Builds a fresh instance carrying this instance's payload cast to the type its variant expects,
   * so a wrong payload type fails here with a ClassCastException.
   */
  override fun create(value: Any?, completion: Continuation): Continuation =
    when (variant.toInt()) {
      0 -> WikiDataSeedContinuation(payload as SeedController, completion, 0)
      1 -> WikiDataSeedContinuation(payload as FlowOwner, completion, 1)
      2 -> WikiDataSeedContinuation(payload as SeedSource, completion, 2)
      3 -> WikiDataSeedContinuation(payload as PendingWork, completion, 3)
      4 -> WikiDataSeedContinuation(payload as SuspendTask, completion, 4)
      5 -> WikiDataSeedContinuation(payload as OffsetHolder, completion, 5)
      6 -> {
        // Unlike the other variants, this one takes its payload from the value passed to create,
        // which invoke casts to CoroutineScope.
        val scoped = WikiDataSeedContinuation(2, completion)
        scoped.payload = value
        scoped
      }
      7 -> WikiDataSeedContinuation(payload as LaunchState, completion, 7)
      8 -> WikiDataSeedContinuation(payload as OfflineEntryHost, completion, 8)
      9 -> WikiDataSeedContinuation(payload as DeferredWork, completion, 9)
      10 -> WikiDataSeedContinuation(payload as SyncTask, completion, 10)
      11 -> WikiDataSeedContinuation(payload as WatchTarget, completion, 11)
      else -> WikiDataSeedContinuation(payload as Refresher, completion, 12)
    }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as CoroutineScope, p2 as Continuation) as WikiDataSeedContinuation)
      .invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    var outcome: Any? = Unit
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    when (variant.toInt()) {
      0 -> {
        // Seed on the background context, then clear the loading flag.
        val controller = payload as SeedController
        // On either path, the loading flag is cleared only after seeding completes, whether inline
        // or after a resume.
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          resumed = true
          // Seeding runs as a variant 2 block on the background context, so ensureSeeded is called
          // off the caller's context.
          val seeded =
            ContextSwitch.withContext(
              ContextProvider.background,
              WikiDataSeedContinuation(controller.seedSource, null, 2),
              this,
            )
          if (seeded === suspended) return suspended
        }
        controller.loadingFlag.update(null, false)
        return outcome
      }

      1 -> {
        val owner = payload as FlowOwner
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val g1 = Holder()
          val g2 = Holder()
          val g3 = Holder()
          resumed = true
          // The three Holder objects are handed to the collector step, so they carry state across
          // every collected element.
          if (owner.source.flow().collect(CollectStep(g1, g2, g3, owner, 2), this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }

      2 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val source = payload as SeedSource
          val context: Context = source.context
          val dao: IsaacDao = source.database.isaacDao()
          resumed = true
          // The result of ensureSeeded is not used; only its suspension is passed on.
          if (AssetDataLoader.ensureSeeded(context, dao, this) === suspended) outcome = suspended
        }
        return outcome
      }

      3 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val work = payload as PendingWork
          resumed = true
          if (SuspendHelpers.complete(work, null, this) === suspended) outcome = suspended
        }
        return outcome
      }

      4 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val task = payload as SuspendTask
          resumed = true
          if (task.execute(this) === suspended) outcome = suspended
        }
        return outcome
      }

      5 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val state = payload as OffsetHolder
          resumed = true
          // Shifts by the negative of the current position, moving it back to zero; for example, a
          // position of 30 shifts by -30.
          if (OffsetAnimations.shiftBy(state, 0.minus(state.position.get()), this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }

      6 -> {
        val scope: CoroutineScope
        if (resumed) {
          scope = payload as CoroutineScope
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          scope = payload as CoroutineScope
        }

        // Wait frame after frame while the scope is active.
        while (Jobs.isActive(scope.coroutineContext)) {
          // The scope is re-stored each frame, so the loop can resume from the field after the
          // suspended awaitFrame.
          payload = scope
          resumed = true
          // Returns after a suspension, and a resume re-enters the while loop; the block ends with
          // Unit only once the scope's job is no longer active.
          if (ClockLookup.clockOf(context).awaitFrame(FrameAction.idle, this) === suspended) {
            outcome = suspended
            break
          }
        }
        return outcome
      }

      7 -> {
        var value = result
        if (resumed) {
          Coroutines.throwOnFailure(value)
        } else {
          Coroutines.throwOnFailure(value)
          val handle = (payload as LaunchState).target as TargetHandle
          resumed = true
          // The result of the scoped block is returned as it stands, including
          // COROUTINE_SUSPENDED.
          value = SuspendHelpers.scoped(TargetBlock(handle, null, 19), this)
        }
        return value
      }

      8 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val host = payload as OfflineEntryHost
          resumed = true
          if (
            OfflineEntryHost.postMessage(host, "离线文件已失效，请点更新重新保存或删除该条目", this) ===
              suspended
          ) {
            outcome = suspended
          }
        }
        return outcome
      }

      9 -> {
        if (!resumed) {
          Coroutines.throwOnFailure(result)
          // Awaits the job: a finished state is unboxed and returned, a failed state rethrows its
          // cause, and an incomplete job is waited on.
          val job: JobCore = payload as DeferredWork
          resumed = true
          // Await the job: unbox a finished state, rethrow a failure, else suspend until done.
          var value: Any? = null
          while (true) {
            val state = job.currentState()
            if (state !is IncompleteState) {
              if (state is FailedState) {
                throw state.cause
              }
              value = ValueUtils.unboxState(state)
              break
            }
            // A negative result from startState means the state changed meanwhile, so the loop
            // reads it again.
            if (job.startState(state) < 0) {
              continue
            }
            // The handle resumes this continuation when the job completes. It registers a disposer
            // so the completion listener is removed if the wait is cancelled.
            val handle = AwaitHandle(Intercepts.intercepted(this), job)
            handle.prepare()
            val disposable = Jobs.onCompletion(job, true, ResumeOnCompletion(handle))
            handle.onCancel(DisposeStep(disposable, 2))
            value = handle.result()
            break
          }
          return value
        }
        // The resume delivers the awaited job value, which becomes the block's result.
        Coroutines.throwOnFailure(result)
        return result
      }

      10 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val task = payload as SyncTask
          resumed = true
          if (SuspendHelpers.scoped(SyncBlock(task, null, 0), this) === suspended) {
            outcome = suspended
          }
        }
        return outcome
      }

      11 -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val target = payload as WatchTarget
          resumed = true
          val accumulator = Accumulator()
          // The collectAll return value is ignored, and COROUTINE_SUSPENDED is returned in every
          // case.
          FlowCollects.collectAll(
            target.channel.events,
            WatchCollector(3, accumulator, target, false),
            this,
          )
          // The collection does not complete normally, so this block always suspends here.
          outcome = suspended
        }
        return outcome
      }

      else -> {
        if (resumed) {
          Coroutines.throwOnFailure(result)
        } else {
          Coroutines.throwOnFailure(result)
          val refresher = payload as Refresher
          resumed = true
          // Passes on only a suspension from refresh; otherwise the block completes with Unit.
          if (refresher.refresh(this) === suspended) outcome = suspended
        }
        return outcome
      }
    }
  }
}
