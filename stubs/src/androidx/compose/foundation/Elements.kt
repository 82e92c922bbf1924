// Stands in for androidx.compose.foundation's modifier elements (background, clickable, focusable, hoverable, indication, scroll), shown on plain views.
package androidx.compose.foundation

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import unnamed.ComposeUtils
import unnamed.FlingBehavior
import unnamed.IndicationNodeFactory
import unnamed.InteractionSource
import unnamed.Modifier
import unnamed.ModifierLocalKey
import unnamed.MutableInteractionSource
import unnamed.Orientation
import unnamed.OverscrollEffect
import unnamed.ScrollState
import unnamed.Shape

/**
 * Unlike Compose's background, which fills the given shape, this stub ignores shape and colours
 * the whole view.
 */
class BackgroundElement(private val color: Long, private val shape: Shape?) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        ComposeUtils.argbOf(color)?.let { view.background = ColorDrawable(it) }
    }
}

class ClickableElement(
    private val interactionSource: MutableInteractionSource?,
    private val indication: IndicationNodeFactory?,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: ModifierLocalKey?,
    private val onClick: Function0<*>
) : Modifier {
    /**
     * Unlike Compose's clickable, this stub ignores the interaction source, indication, click
     * label and role.
     */
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        view.setOnClickListener { onClick.invoke() }
        view.isEnabled = enabled
    }
}

class CombinedClickableElement(private val onClick: Function0<*>, private val interactionSource: MutableInteractionSource?) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        view.setOnClickListener { onClick.invoke() }
    }
}

class FocusableElement(private val interactionSource: MutableInteractionSource?) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        view.isFocusable = true
    }
}

/** Hover has no counterpart on a plain view. */
class HoverableElement(private val interactionSource: MutableInteractionSource?) : Modifier

/** The indication draws nothing here. */
class IndicationModifierElement(private val interactionSource: InteractionSource?, private val indication: IndicationNodeFactory?) : Modifier

/** Scrolling is the ScrollView's that shows a list. */
class ScrollingContainerElement(
    private val overscrollEffect: OverscrollEffect?,
    private val flingBehavior: FlingBehavior?,
    private val interactionSource: MutableInteractionSource?,
    private val orientation: Orientation,
    private val state: ScrollState?,
    private val enabled: Boolean,
    private val reverseScrolling: Boolean
) : Modifier
