// Stands in for the thrower a minified state machine calls on a label it never stored (za.t).
package unnamed

class za {
    companion object {
        @JvmStatic
        fun t(message: String): Nothing = throw IllegalStateException(message)
    }
}
