// Stands in for androidx.compose.ui.platform.ComposeView: a FrameLayout that composes its content and shows the nodes as plain Android views.
package unnamed

import android.content.Context
import android.widget.FrameLayout

open class AbstractComposeView(context: Context) : FrameLayout(context) {
    private var content: ComposableLambda? = null
    private var composer: Composer? = null

    // There is one composition per view; no parent composition joins it.
    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: ComposableLambda) {
        this.content = content
        if (isAttachedToWindow) recompose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recompose()
    }

    override fun onDetachedFromWindow() {
        composer?.dispose()
        composer = null
        super.onDetachedFromWindow()
    }

    private fun recompose() {
        val content = content ?: return
        if (!isAttachedToWindow) return
        val composer = composer ?: Composer(::recompose).also { composer = it }
        bindViews(this, composer.compose { it.startProvider(LocalContext.current, context); content.invoke(it, 0) }.children)
    }
}
