// Stands in for androidx.compose.ui.Modifier and composed{}, Color, Shape, Role, and foundation's Indication, InteractionSource, scroll and key types.
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.c

/** A modifier chain; d is then. An element shows itself on the Android view of its node. */
interface Modifier {
    fun d(other: Modifier): Modifier = if (other === Modifiers.companion) this else CombinedModifier(this, other)

    /** Adds this chain's elements, outermost first. */
    fun elements(out: MutableList<Modifier>) {
        out.add(this)
    }

    /** Shows this element on the view of its node and on the layout params the view has in its parent. */
    fun applyTo(view: View, params: ViewGroup.LayoutParams) {}
}

class CombinedModifier(private val outer: Modifier, private val inner: Modifier) : Modifier {
    override fun elements(out: MutableList<Modifier>) {
        outer.elements(out)
        inner.elements(out)
    }
}

/** A modifier made in the composition by factory(modifier, composer, changed). */
class ComposedModifier(val factory: Function3<Any?, Any?, Any?, Any?>) : Modifier

object ComposeUtils {
    /** composed {} */
    @JvmStatic
    fun v(modifier: Modifier, factory: Function3<Any?, Any?, Any?, Any?>): Modifier = modifier.d(ComposedModifier(factory))

    /** materializeModifier: each composed element made in its own group. */
    @JvmStatic
    fun applyModifier(composer: Composer, modifier: Modifier): Modifier {
        val elements = ArrayList<Modifier>().also(modifier::elements)
        if (elements.none { it is ComposedModifier }) return modifier
        var result: Modifier = Modifiers.companion
        for (element in elements) {
            result = result.d(
                if (element is ComposedModifier) {
                    composer.startReplaceGroup(0x48ae8da7)
                    applyModifier(composer, element.factory.invoke(Modifiers.companion, composer, 0) as Modifier).also { composer.endReplaceGroup(false) }
                } else element
            )
        }
        return result
    }

    /** Color(argb) */
    @JvmStatic
    fun colorOf(argb: Long): Long = (argb and 0xffffffffL) shl 32

    /** Whether the remembered slot holds key. */
    @JvmStatic
    fun isSameKey(remembered: Any?, key: Int): Boolean = remembered == key

    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content): a row of its items. */
    @JvmStatic
    fun flowRow(
        modifier: Modifier, horizontalArrangement: RowArrangement, verticalArrangement: Any?, itemVerticalAlignment: Any?, maxItemsInEachRow: Int,
        maxLines: Int, content: ComposableLambda, composer: Composer, changed: Int
    ) = Row(modifier, composer) { content.invoke(ComposeScope, composer, 0) }

    /** The fold step acc.then(element). */
    @JvmStatic
    fun compose(acc: Any?, element: Any?): Any? = (acc as Modifier).d(element as Modifier)

    /** The ARGB of an sRGB Color, or null for Color.Unspecified. */
    fun argbOf(color: Long): Int? = if (color == 16L) null else (color ushr 32).toInt()
}

interface Shape {
    /** createOutline: the bounds, unless the shape says otherwise. */
    fun f(size: Long, layoutDirection: LayoutDirection, density: Density): ec0 = xs0(c01(0f, 0f, Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())))
}

/** Role */
class ModifierLocalKey(@JvmField val value: Int)

interface Indication

interface IndicationNodeFactory : Indication

interface InteractionSource {
    /** The interactions as they happen (press, focus, drag...). */
    fun interactions(): kotlinx.coroutines.flow.Flow<Any?>
}

class MutableInteractionSource : InteractionSource {
    private val events = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    override fun interactions(): kotlinx.coroutines.flow.Flow<Any?> = events

    fun emit(interaction: Any?, continuation: Continuation): Any? = handOn(continuation) { events.emit(interaction) }
}

/** The default of LocalIndication; it draws nothing here. */
object DefaultDebugIndication : IndicationNodeFactory

/** The factory lambda of LocalIndication. */
class ComposeFunction private constructor() : Function0<Any?> {
    override fun invoke(): Any? = DefaultDebugIndication

    companion object {
        @JvmField val u = ComposeFunction()

        /** rememberComposableLambda(key, block): the lambda with the newest block, which a fresh one is, as nothing is skipped. */
        @JvmStatic
        fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = rememberComposableLambda(key, block, composer)

        /** IconButton(onClick, modifier, enabled, colors, content): a clickable box round its content; defaults bit 1 is the modifier. */
        @JvmStatic
        fun createChildren(
            onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
        ) = Box(
            (if (defaults and 2 != 0) Modifiers.companion else modifier ?: Modifiers.companion).d(
                androidx.compose.foundation.ClickableElement(null, null, defaults and 4 != 0 || enabled, null, null, onClick)
            ), composer
        ) { content.invoke(composer, 0) }
    }
}

/** Modifier.indication's composed factory for an Indication that is no node factory: nothing to draw here. */
class IndicationWrapper(private val indication: Indication?, private val source: InteractionSource?, private val kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? = Modifiers.companion
}

/** clickable(enabled, onClickLabel, role, onClick)'s composed factory: the click with LocalIndication. */
class SemanticsElement(private val kind: Byte, private val label: String?, private val onClick: Function0<*>, private val enabled: Boolean) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        val indication = (composer as Composer).consume(c.a) as Indication?
        if (indication is IndicationNodeFactory) return ClickableElement(null, indication, enabled, label, null, onClick)
        val source = composer.cache(false) { MutableInteractionSource() }
        return c.a(Modifiers.companion, source, indication).d(ClickableElement(source, null, enabled, label, null, onClick))
    }
}

/** selectable(selected, onClick): the view is selected and clicks select it. */
class SelectableElement(private val selected: Boolean, private val onClick: Function0<*>) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        view.isSelected = selected
        view.setOnClickListener { onClick.invoke() }
    }
}

enum class Orientation { Vertical, Horizontal }

class ScrollState

interface FlingBehavior

interface OverscrollEffect

/** The scroll clip shape of the vertical axis. */
object FillAxis {
    @JvmField val i: Shape = object : Shape {}
}

/** KeyEvent.key */
object ColorLerp {
    @JvmStatic
    fun keyEventType(event: KeyEvent): Long = event.keyCode.toLong() shl 32
}

/** Key constants and Key equality. */
object KeyEventTypes {
    @JvmField val n = 0
    @JvmField val f = KeyEvent.KEYCODE_DPAD_CENTER.toLong() shl 32
    @JvmField val i = KeyEvent.KEYCODE_ENTER.toLong() shl 32
    @JvmField val m = KeyEvent.KEYCODE_NUMPAD_ENTER.toLong() shl 32
    @JvmField val h = KeyEvent.KEYCODE_SPACE.toLong() shl 32

    @JvmStatic
    fun a(key: Long, other: Long): Boolean = key == other
}
