// Stands in for the Compose pieces StateEqualityPolicy's merged singletons call: material3's outlined text field (colors, container, decoration box), bottom sheet drag handle, Surface and Shapes; animate*AsState, tween, rememberUpdatedState, BorderStroke, Shape/Outline, Density, Alignment, semantics, LocalContext; shown on the node stand-in, nothing drawn or animated.
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.compose.foundation.BackgroundElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingElement
import androidx.compose.foundation.layout.SizeElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.PropertyReference0Impl
import kotlinx.coroutines.android.awaitFrame

/** Intrinsics.areEqual */
fun CoreFunctions.p(first: Any?, second: Any?): Boolean = areEqual(first, second)

/** Composer.Empty */
val SlotEmpty.a: Any get() = empty

/** SnapshotMutationPolicy; the merged class's equivalent is policyEquals. */
interface bp

/** BuildDrawCacheParams: size, density, layoutDirection. */
interface fe0 {
    fun c(): Long
    fun b(): Density
    fun getLayoutDirection(): LayoutDirection
}

/** LazyLayoutPrefetchState.PrefetchHandle: markAsUrgent, cancel. */
interface se {
    fun a()
    fun cancel()
}

/** SubcomposeSlotReusePolicy: getSlotsToRetain, areCompatible. */
interface v60 {
    fun e(slotIds: MutableSet<Any?>)
    fun h(slotId: Any?, reusableSlotId: Any?): Boolean
}

/** IndicationInstance: drawIndication. */
interface jc1 {
    fun d(scope: yc0)
}

/** ContentDrawScope; a is drawContent. */
interface yc0 {
    fun a()
}

enum class LayoutDirection { Ltr }

/** Density; M is toPx. */
interface Density {
    fun M(dp: Float): Float
}

/** Density(density, fontScale) */
class ds(@JvmField val density: Float, @JvmField val fontScale: Float) : Density {
    override fun M(dp: Float): Float = dp * density
}

/** Outline */
abstract class ec0 {
    /** Its companion finds the frame clock: the main thread's Choreographer. */
    companion object {
        @JvmStatic
        fun A(context: CoroutineContext): Companion = this

        /** withFrameNanos. */
        fun u(onFrame: Function1<Long, Any?>, continuation: Continuation): Any? = handOn(continuation) { onFrame(awaitFrame()) }
    }
}

/** Outline.Rectangle */
class xs0(@JvmField val rect: c01) : ec0()

/** Rect */
class c01(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)

class BiasAlignment(@JvmField val horizontalBias: Float, @JvmField val verticalBias: Float)

/** The one-axis alignment a column's children take: -1 to 1. */
class VerticalAlignment(@JvmField val bias: Float)

/** The one-axis alignment a row's children take: -1 to 1. */
class HorizontalAlignment(@JvmField val bias: Float)

/** Another minifier-merged class of singletons, told apart by kind. */
class za(private val kind: Byte) {
    /** The "call to 'resume' before 'invoke'" thrower. */
    companion object {
        @JvmStatic
        fun t(message: String): Nothing = Errors.illegalState(message)
    }
}

class j5

/** VisualTransformation */
interface kg1 {
    /** Its a() is the throw left where an InfiniteAnimationPolicy would run the frame. */
    companion object {
        @JvmStatic
        fun a(): Nothing = throw UnsupportedOperationException("InfiniteAnimationPolicy")
    }
}

/** Function1 with its invoke minified to g. */
interface w20 : Function1<Any?, Any?> {
    fun g(p1: Any?): Any?

    override fun invoke(p1: Any?): Any? = g(p1)
}

/** Color: the box of a packed sRGB colour, and its statics. */
class Color(@JvmField val value: Long) {
    companion object {
        @JvmField val Transparent: Long = 0L

        /** copy(alpha) */
        @JvmStatic
        fun copy(alpha: Float, color: Long): Long = ((color ushr 32) and 0xFFFFFF or ((alpha * 255f + 0.5f).toLong() shl 24)) shl 32
    }
}

class Dp(@JvmField val value: Float) {
    companion object {
        @JvmField val VectorConverter = TwoWayConverter({ (it as Dp).value }, { Dp(it) })
    }
}

/** PaddingValues(start, top, end, bottom) */
class PaddingValues(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float)

class BorderStroke(@JvmField val width: Float, @JvmField val brush: BorderBrush)

/** BorderStroke(width, color) */
fun BorderStroke(width: Float, color: Long): BorderStroke = BorderStroke(width, BorderBrush(color))

class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delay: Int)

/** tween(durationMillis, delay); mask bit 2 defaults the delay to 0. */
fun tween(durationMillis: Int, mask: Int, marker: Any?): TweenSpec = TweenSpec(durationMillis, 0)

/** The value a remembered state takes on each composition; it is read after that write, so the write recomposes nothing. */
private class UpdatedState : MutableValue {
    private var current: Any? = null

    override fun getValue(): Any? = current

    override fun setValue(value: Any?) {
        current = value
    }
}

fun rememberUpdatedState(value: Any?, composer: Composer): MutableValue = composer.cache(false) { UpdatedState() }.also { it.setValue(value) }

/** animateColorAsState: nothing animates here, the state holds the target. */
fun animateColorAsState(target: Long, spec: TweenSpec, composer: Composer): MutableValue = rememberUpdatedState(Color(target), composer)

/** animateValueAsState: nothing animates here, the state holds the target. */
fun animateValueAsState(target: Any?, converter: TwoWayConverter, spec: TweenSpec, visibilityThreshold: Any?, label: String, composer: Composer, changed: Int, defaults: Int): MutableValue =
    rememberUpdatedState(target, composer)

/** TwoWayConverter of a one-float value. */
class TwoWayConverter(@JvmField val toVector: (Any?) -> Float, @JvmField val fromVector: (Float) -> Any?)

/** collectIsFocusedAsState: no focus interaction is ever emitted on this stand-in's sources. */
object xj1 {
    @JvmStatic
    fun p(source: InteractionSource, composer: Composer, changed: Int): MutableValue = composer.cache(false) { StateHolder(false) }
}

/** A modifier that runs block on the view of its node: semantics properties, drawWithCache. */
class ViewBlockElement(private val block: Function1<Any?, Any?>) : Modifier {
    override fun applyTo(view: View, params: android.view.ViewGroup.LayoutParams) {
        block.invoke(view)
    }
}

/** Modifier.semantics(mergeDescendants, properties); the properties go on the view. */
object e71 {
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: w20): Modifier = modifier.d(ViewBlockElement(properties))
}

/** The drag handle's semantics: its contentDescription. */
class jd(private val description: String, private val kind: Byte) : w20 {
    override fun g(p1: Any?): Any? {
        (p1 as View).contentDescription = description
        return Unit
    }
}

/** containerColor::value */
class l00(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Byte) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (boundReceiver as MutableValue).value
}

/** ColorProducer over the property. */
class bf1(private val color: l00) : Function0<Long> {
    override fun invoke(): Long = (color.get() as Color).value
}

/** textFieldBackground's drawWithCache block: the container colour behind the field (the view's background). */
class rx0(private val shape: Shape, private val color: bf1, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        ComposeUtils.argbOf(color.invoke())?.let { (p1 as View).background = ColorDrawable(it) }
        return Unit
    }
}

/** Box(modifier) */
object nd {
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = Box(modifier, composer) {}
}

fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = ComposableLambda(key, true, block)

/** The drag handle's Surface content: Box(Modifier.size(width, height)). */
class kd(private val width: Float, private val height: Float) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        Box(SizeElement(width, height), p1 as Composer) {}
        return Unit
    }
}

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content): its content on its colour. */
fun Surface(
    modifier: Modifier, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: BorderStroke?,
    content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
) = Box(modifier.d(BackgroundElement(color, shape)), composer) { content.invoke(composer, 0) }

/** CornerBasedShape, as RoundedCornerShape(radius). */
open class RoundedCornerShape(@JvmField val radius: Float) : Shape

/** Shapes; e is extraLarge. */
class m81(@JvmField val e: RoundedCornerShape)

val LocalShapes = IndicationFactory({ m81(RoundedCornerShape(28f)) }, 0)

/** LocalContext: the AbstractComposeView provides its context. */
object LocalContext {
    @JvmField val current = IndicationFactory({ error("CompositionLocal LocalContext not present") }, 0)
}

fun getString(resId: Int, composer: Composer): String = (composer.consume(LocalContext.current) as Context).getString(resId)

/** TextSelectionColors */
class jh1(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)

/** LocalTextSelectionColors */
object kh1 {
    @JvmField val a = IndicationFactory({ jh1(ComposeUtils.colorOf(0xFF4286F4), ComposeUtils.colorOf(0x664286F4)) }, 0)
}

/** ColorSchemeKt: LocalColorScheme and the colour of a token (the token enum's ordinal + 1). */
object ColorSchemeKt {
    @JvmField val LocalColorScheme = ThemeTokens.localSheetTheme

    // The stand-in's scheme is material3's baseline light scheme: Error, OnSurface, OnSurfaceVariant, Outline, Primary.
    private val baseline = mapOf(2 to 0xFFB3261E, 18 to 0xFF1D1B20, 19 to 0xFF49454F, 24 to 0xFF79747E, 26 to 0xFF6750A4)

    @JvmStatic
    fun fromToken(scheme: SheetTheme, token: Int): Long = ComposeUtils.colorOf(baseline.getValue(token))

    @JvmStatic
    fun getValue(token: Int, composer: Composer): Long = fromToken(composer.consume(LocalColorScheme) as SheetTheme, token)
}

/**
 * TextFieldColors, in material3's order: text (4), container (e, f, g, error), cursor (2), selection colours (k),
 * indicator (l, m, n, error), then leading and trailing icon, label, placeholder, supporting text, prefix, suffix (4 each).
 */
class af1(
    a: Long, b: Long, c: Long, d: Long, @JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long, h: Long, i: Long, j: Long,
    k: jh1, @JvmField val l: Long, @JvmField val m: Long, @JvmField val n: Long, vararg others: Long
)

/** TextFieldImplKt: the default padding and CommonDecorationBox. */
object TextFieldImplKt {
    @JvmField val b = 16f

    /** The container behind; in front, the icons around the field, over which the placeholder shows while value is empty. */
    @JvmStatic
    fun a(
        value: String, innerTextField: a30, visualTransformation: kg1, placeholder: ComposableLambda?, leadingIcon: ComposableLambda?, trailingIcon: ComposableLambda?, singleLine: Boolean,
        enabled: Boolean, interactionSource: InteractionSource, contentPadding: PaddingValues, colors: af1, container: ComposableLambda, composer: Composer, changed: Int, changed1: Int
    ) = Box(Modifiers.companion, composer) {
        container.invoke(composer, 0)
        Row(PaddingElement(contentPadding.start, contentPadding.top, contentPadding.end, contentPadding.bottom), composer) {
            leadingIcon?.invoke(composer, 0)
            Box(LayoutWeightElement(1f), composer) {
                if (value.isEmpty()) placeholder?.invoke(composer, 0)
                innerTextField.d(composer, 0)
            }
            trailingIcon?.invoke(composer, 0)
        }
    }
}

/** The restart block of renderIndicator. */
class bt0(
    private val owner: StateEqualityPolicy, private val enabled: Boolean, private val source: InteractionSource, private val modifier: Modifier, private val colors: af1,
    private val shape: Shape, private val focusedWidth: Float, private val unfocusedWidth: Float, private val changed: Int, private val defaults: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        owner.renderIndicator(enabled, source, modifier, colors, shape, focusedWidth, unfocusedWidth, p1 as Composer, Coroutines.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}

/** The restart block of renderFieldDecoration. */
class ct0(
    private val owner: StateEqualityPolicy, private val value: String, private val innerTextField: a30, private val enabled: Boolean,
    private val singleLine: Boolean, private val transformation: kg1, private val source: InteractionSource, private val placeholder: ComposableLambda, private val leadingIcon: ComposableLambda,
    private val trailingIcon: ComposableLambda, private val colors: af1, private val padding: PaddingValues, private val container: ComposableLambda, private val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        owner.renderFieldDecoration(
            value, innerTextField, enabled, singleLine, transformation, source, placeholder, leadingIcon, trailingIcon, colors, padding, container,
            p1 as Composer, Coroutines.updateChangedFlags(changed or 1)
        )
        return Unit
    }
}

/** The restart block of renderDragHandle. */
class ld(
    private val owner: StateEqualityPolicy, private val modifier: Modifier, private val width: Float, private val height: Float, private val shape: RoundedCornerShape,
    private val color: Long, private val changed: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        owner.renderDragHandle(modifier, width, height, shape, color, p1 as Composer, Coroutines.updateChangedFlags(changed or 1))
        return Unit
    }
}
