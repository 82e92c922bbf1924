// Stands in for Compose foundation's gestures internals (a): NoOpScrollScope, the scroll scope before any scroll runs.
package androidx.compose.foundation.gestures

import unnamed.ScrollReceiver

object a {
    /** NoOpScrollScope: scrolls nothing, and gives back the pixels as if taken. */
    @JvmField val a = ScrollReceiver { pixels -> pixels }
}
