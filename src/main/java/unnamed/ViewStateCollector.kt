/*
 * Joins a View and an ng1 to a CoroutineScope whose context is delegate.k(). collectOnce wraps the
 * collector together with this object and passes a session sharing pendingRef to kj0.s, which,
 * given the Nothing return type, never returns normally.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

class ViewStateCollector(
    val view: View,
    val scopeHolder: ng1,
    val delegate: CoroutineScope
) : CoroutineScope {

    /**
     * Starts null and is handed to every session block that collectOnce builds.
     */
    val pendingRef = AtomicReference<Any?>(null)

    override val coroutineContext: CoroutineContext get() = delegate.k()

    suspend fun collectOnce(collector: pf0): Nothing {
        val transformedCollector = k1(collector, this, 3.toByte())
        val completionCallback = c(this, null, 2.toByte())
        val sessionBlock = PageLoadCoroutine2(transformedCollector, pendingRef, completionCallback, null, 4.toByte())

        kj0.s(sessionBlock)
    }
}
