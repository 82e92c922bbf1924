// Stands in for the unidentified library callback of retryCoroutine (b30), its target (ly0), event (lx0) and the box it hands on (rq0).
package unnamed

/** A suspending two-argument callback; c is its minified invoke. */
interface b30 {
    suspend fun c(target: ly0, holder: rq0)
}

interface ly0

/** An event carrying a packed value in c. */
class lx0(@JvmField val c: Long)

/** A box around a packed value. */
class rq0(@JvmField val value: Long)
