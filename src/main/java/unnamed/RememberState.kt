package unnamed

/** mutableStateOf, with the app's own state helpers merged in by the minifier. */
object RememberState {
    private val localColors = IndicationFactory({ AppColors() }, 0)

    @JvmStatic
    fun stateOf(value: Any?): StateHolder = StateHolder(value)

    /** The app theme's colours. */
    @JvmStatic
    fun currentTheme(composer: Composer): AppColors = composer.consume(localColors) as AppColors
}

/** The app's colours, packed Compose colours. */
class AppColors(
    @JvmField val primary: Long = ComposeUtils.colorOf(0xFF8D6E63),
    @JvmField val headerBackground: Long = ComposeUtils.colorOf(0xFFD7CCC8),
    @JvmField val cardContainer: Long = ComposeUtils.colorOf(0xFFFFF8F0),
    @JvmField val textPrimary: Long = ComposeUtils.colorOf(0xFF3E2723),
    @JvmField val textSecondary: Long = ComposeUtils.colorOf(0xFF795548),
)
