// Stands in for Compose UI's AndroidComposeView (p50) as ObserverSuspendTask uses it: its two event loops.
package unnamed

interface p50 {
    /** The bounds-updates loop that sends accessibility events; runs until cancelled. */
    fun G0(continuation: Continuation): Any?

    /** The bounds-updates loop that sends content-capture events; runs until cancelled. */
    fun H0(continuation: Continuation): Any?
}
