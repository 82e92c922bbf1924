package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c

/** The app's composable singletons, merged by the minifier: content is what MainActivity shows. */
object TextCardDefaults {
    @JvmField val content = ComposableLambda(-1000540398, false, ScreenLambda(10.toByte()))

    /** The item header's shape. */
    @JvmField val headerShape: Shape = CornerShapes.rounded(12f)

    /** The rows' arrangement: from the start. */
    @JvmField val contentAlignmentKey: RowArrangement = SpacedArrangement(0f)

    /** One label and its value across the row. */
    @JvmStatic
    fun DetailRow(label: String, value: String, composer: Composer, changed: Int) {
        composer.X(-1180235110)
        Row(b.e(c.a, 12f, 8f), composer) { labelledValue(label, value, RememberState.currentTheme(composer).textPrimary, composer) }
        composer.s()
    }

    /** Two labelled values side by side; the first value in valueColor (defaults bit 4: the text colour). */
    @JvmStatic
    fun DetailRowWithValue(label: String, value: String, otherLabel: String, otherValue: String, valueColor: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.X(-1352618466)
        val theme = RememberState.currentTheme(composer)
        Row(b.e(c.a, 12f, 8f), composer) {
            Row(LayoutWeightElement(1f), composer) { labelledValue(label, value, if (defaults and 16 != 0) theme.textPrimary else valueColor, composer) }
            Row(LayoutWeightElement(1f), composer) { labelledValue(otherLabel, otherValue, theme.textPrimary, composer) }
        }
        composer.s()
    }

    private fun labelledValue(label: String, value: String, valueColor: Long, composer: Composer) {
        val styles = composer.consume(ThemeLocals.typography) as ThemeColors
        TextComposable.Text(label, c.k(56f), RememberState.currentTheme(composer).textSecondary, 0L, null, TextFontWeight.LABEL, 0L, null, 0L, 0, false, 0, 0, styles.labelStyle, composer, 0, 0, 65496)
        TextComposable.Text(value, null, valueColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, styles.labelStyle, composer, 0, 0, 65530)
    }
}
