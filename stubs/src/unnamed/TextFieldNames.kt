// Stands in for Compose foundation's text-field selection internals (HandleState, the selected text, ClipEntry, TextRange) under the minified names.
package unnamed

import android.content.ClipData

enum class HandleState { None }

/** The same things under the selection manager's names (TextToolbarNames.kt). */
typealias TextFieldController = SelectionController
typealias TextRanges = TextSpan
typealias AndroidClipboardHandle = PlatformClipboard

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

/** TextRange(start, end), packed (KtUtils is a minifier-merged holder). */
fun KtUtils.textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
