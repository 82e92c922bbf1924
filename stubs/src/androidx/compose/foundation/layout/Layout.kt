// Stands in for androidx.compose.foundation.layout's padding, size, fill and weight modifiers (PaddingKt b, SizeKt c), shown as view padding and layout params.
package androidx.compose.foundation.layout

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import unnamed.Modifier

private fun px(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density).toInt()

class PaddingElement(private val start: Float, private val top: Float, private val end: Float, private val bottom: Float) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        view.setPadding(view.paddingLeft + px(view, start), view.paddingTop + px(view, top), view.paddingRight + px(view, end), view.paddingBottom + px(view, bottom))
    }
}

/** A fixed width and/or height in dp; NaN leaves that side to the content. */
class SizeElement(private val width: Float, private val height: Float) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        if (!width.isNaN()) params.width = px(view, width)
        if (!height.isNaN()) params.height = px(view, height)
    }
}

/** fillMaxWidth, fillMaxHeight or fillMaxSize. */
class FillElement(private val width: Boolean, private val height: Boolean) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        if (width) params.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (height) params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

/** weight: a share of the space a row or column leaves. */
class LayoutWeightElement(private val weight: Float) : Modifier {
    override fun applyTo(view: View, params: ViewGroup.LayoutParams) {
        if (params is LinearLayout.LayoutParams) params.weight = weight
    }
}

object b {
    /** padding(horizontal, vertical) */
    @JvmStatic
    fun e(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.d(PaddingElement(horizontal, vertical, horizontal, vertical))

    /** padding(horizontal, vertical) with defaults: mask bit 1 horizontal, 2 vertical. */
    @JvmStatic
    fun f(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        e(modifier, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)

    /** padding(start, top, end, bottom) with defaults: mask bits 1, 2, 4, 8. */
    @JvmStatic
    fun g(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.d(
        PaddingElement(if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top, if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom)
    )
}

object c {
    /** fillMaxWidth() */
    @JvmField val a = FillElement(true, false)

    @JvmField val FillWholeMaxSize = FillElement(true, true)

    /** height(dp) */
    @JvmStatic
    fun d(modifier: Modifier, height: Float): Modifier = modifier.d(SizeElement(Float.NaN, height))

    /** size(dp) */
    @JvmStatic
    fun h(modifier: Modifier, size: Float): Modifier = modifier.d(SizeElement(size, size))

    /** Modifier.width(dp) */
    @JvmStatic
    fun k(width: Float): Modifier = SizeElement(width, Float.NaN)
}
