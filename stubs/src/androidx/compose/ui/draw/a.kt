// Stands in for androidx.compose.ui.draw's DrawModifierKt (drawWithCache): the block dresses the node's view.
package androidx.compose.ui.draw

import unnamed.Modifier
import unnamed.ViewBlockElement

object a {
    @JvmStatic
    fun b(modifier: Modifier, block: Function1<Any?, Any?>): Modifier = modifier.d(ViewBlockElement(block))
}
