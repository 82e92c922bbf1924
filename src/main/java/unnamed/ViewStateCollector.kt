package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference

class ViewStateCollector(
    val view: View,
    val scopeHolder: ng1,
    val delegate: lp
) : lp {

    /**
     * Starts empty. The same reference is handed to every session block built here.
     */
    val pendingRef = AtomicReference<Any?>(null)

    override val coroutineContext: cp get() = delegate.k()

    /**
     * This never returns normally, since kj0.s runs the session and the declared result is
     * Nothing.
     */
    suspend fun collectOnce(collector: pf0): Nothing {
        val transformedCollector = k1(collector, this, 3.toByte())
        val completionCallback = c(this, null, 2.toByte())
        val sessionBlock = nu(transformedCollector, pendingRef, completionCallback, null, 4.toByte())

        kj0.s(sessionBlock)
    }
}
