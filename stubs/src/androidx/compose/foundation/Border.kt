// Stands in for androidx.compose.foundation's BorderModifierNodeElement (Modifier.border): a plain view draws no border here.
package androidx.compose.foundation

import unnamed.BorderBrush
import unnamed.Modifier
import unnamed.Shape

class BorderModifierNodeElement(private val width: Float, private val brush: BorderBrush, private val shape: Shape) : Modifier
