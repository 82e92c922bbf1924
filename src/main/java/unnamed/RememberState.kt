package unnamed

/** mutableStateOf, with the app's own state helpers merged in by the minifier. */
object RememberState {
    @JvmStatic
    fun stateOf(value: Any?): StateHolder = StateHolder(value)
}
