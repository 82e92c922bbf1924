// Stands in for Compose foundation's text-field selection internals (TextFieldSelectionManager, TextFieldValue, TextRange, the clipboard) under the minified names.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager

/** TextFieldValue: the text and its selection, a packed TextRange. */
class TextFieldValue(@JvmField val text: String, @JvmField val selection: Long)

enum class HandleState { None }

/** TextFieldSelectionManager: the field's value, where a changed value goes, the clipboard and the handles' state. */
class TextFieldController(
    private val value: () -> TextFieldValue,
    @JvmField val onValueChange: (TextFieldValue) -> Unit,
    @JvmField val clipboard: Any?,
) {
    @JvmField var handleState = HandleState.None

    fun currentValue(): TextFieldValue = value()

    fun setHandleState(state: HandleState) {
        handleState = state
    }

    companion object {
        @JvmStatic
        fun createValue(text: String, selection: Long) = TextFieldValue(text, selection)
    }
}

/** TextRange packed in a Long: start in the high 32 bits, end in the low. */
object TextRanges {
    @JvmStatic
    fun isCollapsed(range: Long): Boolean = (range ushr 32).toInt() == range.toInt()

    @JvmStatic
    fun max(range: Long): Int = maxOf((range ushr 32).toInt(), range.toInt())
}

object TextValues {
    /** The selected part of the text. */
    @JvmStatic
    fun selectedText(value: TextFieldValue): String {
        val start = (value.selection ushr 32).toInt()
        val end = value.selection.toInt()
        return value.text.substring(minOf(start, end), maxOf(start, end))
    }
}

object ClipEntries {
    @JvmStatic
    fun toClipEntry(text: String): ClipData = ClipData.newPlainText("plain text", text)
}

/** AndroidClipboard: the platform clipboard. */
class AndroidClipboardHandle(private val manager: ClipboardManager) {
    fun setClipEntry(entry: ClipData) = manager.setPrimaryClip(entry)
}

/** TextRange(start, end), packed (KtUtils is a minifier-merged holder). */
fun KtUtils.textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
