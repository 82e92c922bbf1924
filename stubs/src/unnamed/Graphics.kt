// Stands in for androidx.compose.ui.graphics Color and geometry Offset helpers, a value-class box, and R8-outlined helpers of Shadow and IntProgressionIterator.
package unnamed

object ColorUtils {
    /** The $stable marker of a stable class. */
    @JvmField val stable = 0

    /** Color.copy(alpha) */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = Color.copy(alpha, color)
}

object ColorEquality {
    /** Color.equals */
    @JvmStatic fun areEqual(color: Long, other: Long): Boolean = color == other
}

/** Offset helpers: x in the high 32 bits, y in the low, as floats. */
object DelayConfig {
    @JvmStatic fun areEqual(offset: Long, other: Long): Boolean = offset == other

    /** Offset.toString */
    @JvmStatic
    fun formatBlur(offset: Long): String = if (offset == 0x7FC000007FC00000L) "Offset.Unspecified"
    else "Offset(%.1f, %.1f)".format(java.util.Locale.ROOT, Float.fromBits((offset ushr 32).toInt()), Float.fromBits(offset.toInt()))
}

object ComposeGroups {
    /** (hash + Long.hashCode(value)) * factor */
    @JvmStatic fun combineHash(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor

    /** builder.append(Color.toString(color)).append(suffix) for an sRGB color. */
    @JvmStatic
    fun appendColor(color: Long, builder: StringBuilder, suffix: String) {
        val argb = (color ushr 32).toInt()
        val channel = { shift: Int -> ((argb ushr shift) and 0xFF) / 255f }
        builder.append("Color(").append(channel(16)).append(", ").append(channel(8)).append(", ").append(channel(0)).append(", ")
            .append(channel(24)).append(", sRGB IEC61966-2.1)").append(suffix)
    }

    /** Updater.set(key, SetCompositeKeyHash): remembers key and sets it on the node. */
    @JvmStatic
    fun reconcileKey(value: Int, composer: Composer, key: Int, setter: Function2<ModifierNodeEntry, Any?, kotlin.Unit>) {
        // Inserting, the key goes into a new slot; otherwise into the one currentGroup() read.
        if (composer.inserting) composer.rememberedValue()
        composer.updateRememberedValue(value)
        composer.apply(key, setter)
    }

    @JvmStatic fun appendFloat(builder: StringBuilder, value: Float, end: Char): String = builder.append(value).append(end).toString()
}

/** The box of a value class over a Long. */
class LongValueHolder(@JvmField val value: Long) {
    override fun equals(other: Any?): Boolean = other is LongValueHolder && other.value == value
    override fun hashCode(): Int = value.hashCode()
}

object IteratorUtils {
    @JvmStatic fun throwNoNext(): Nothing = throw NoSuchElementException()
}
