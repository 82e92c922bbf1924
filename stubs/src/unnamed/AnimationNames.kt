// Stands in for Compose animation-core (Animatable, AnimationState, AnimationVector, AnimationSpec, AnimationResult) under the minified names: nothing is drawn moving, so an animation comes to its target at once.
package unnamed

typealias LoadOwner = AnimatedValue

/** AnimationSpec: how an animation runs. */
interface MotionSpec

/** Animation: where it ends. */
interface RequestState {
    val target: Any?
}

/** AnimationVector: a value as numbers. */
class ValueVector(@JvmField val values: FloatArray)

/** TwoWayConverter: turns a value into its vector. */
class VectorConverter(@JvmField val toVector: Function1<Any?, Any?>)

/** AnimationState: the value, its velocity, the frame times and whether it runs. */
class Snapshot(
    @JvmField val converter: VectorConverter,
    value: Any?,
    @JvmField var vector: ValueVector,
    @JvmField var timestamp: Long,
    @JvmField var finishedTime: Long,
    @JvmField var active: Boolean,
) {
    @JvmField val valueState: MutableValue = StateHolder(value)
}

/** Animatable: a value that animations move; its state, target and whether one runs. */
class AnimatedValue(initial: Any?, @JvmField val converter: VectorConverter) {
    @JvmField val current = Snapshot(converter, initial, converter.toVector(initial) as ValueVector, Long.MIN_VALUE, Long.MIN_VALUE, false)
    @JvmField val target: MutableValue = StateHolder(initial)
    @JvmField val running: MutableValue = StateHolder(false)

    /** endAnimation: the state stops running. */
    fun finish() {
        current.active = false
        running.setValue(false)
    }

    companion object {
        /** animateTo(target, spec), the arguments in mask left at their defaults: the value is the target at once. */
        @JvmStatic
        fun animateTo(animated: AnimatedValue, target: Any?, spec: MotionSpec?, continuation: Continuation, mask: Int): Any? {
            animated.target.setValue(target)
            animated.current.valueState.setValue(target)
            return Unit
        }
    }
}

/** Ref.BooleanRef: whether the animation reached a bound. */
class Tracker {
    @JvmField var reached = false
}

/** runAnimation's block on each frame (a minifier-merged lambda, kind 2): the Animatable's state takes the frame's value and velocity. */
class ScopeStep(private val owner: AnimatedValue, private val frame: Snapshot, private val tracker: Tracker, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? {
        owner.current.valueState.setValue(frame.valueState.getValue())
        owner.current.vector = frame.vector
        return Unit
    }
}

enum class BoundReason { BoundReached, Finished }

/** AnimationResult (a minifier-merged class, kind 2): the state it ended in and why. */
class BoundedResult(@JvmField val endState: Snapshot?, @JvmField val endReason: BoundReason, private val kind: Int)
