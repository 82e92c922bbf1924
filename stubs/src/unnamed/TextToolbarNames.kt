// Stands in for Compose foundation's text field selection manager and ui's clipboard and floating text toolbar, as ResumableLambda's library bodies call them.
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/** TextRange's packed form: start in the high 32 bits, end in the low. */
object TextSpan {
    @JvmStatic
    fun isCollapsed(range: Long): Boolean = range shr 32 == range and 0xffffffffL

    @JvmStatic
    fun length(range: Long): Int = Math.abs((range shr 32).toInt() - (range and 0xffffffffL).toInt())

    @JvmStatic
    fun max(range: Long): Int = maxOf((range ushr 32).toInt(), range.toInt())
}

/** TextFieldSelectionManager */
interface SelectionController {
    val fieldState: TextFieldState?
    val clipboard: Any?
    val toolbar: Any?
    val offsetMap: OffsetMap

    fun isEnabled(): Boolean

    fun isEditable(): Boolean

    fun currentValue(): TextFieldValue

    /** A selection handle's packed offset in the field. */
    fun handlePosition(isStart: Boolean): Long

    fun copy()

    fun cut()

    fun paste()

    fun selectAll()

    fun autofill()

    /** Where a changed value goes. */
    val onValueChange: (TextFieldValue) -> Unit

    fun setHandleState(state: HandleState)

    companion object {
        @JvmStatic
        fun createValue(text: String, selection: Long) = TextFieldValue(CharSequenceText(text), selection)
    }
}

/** LegacyTextFieldState */
interface TextFieldState {
    val inTouchMode: MutableValue
    val layoutOutdated: Boolean
    val textDelegate: TextDelegate

    fun coordinates(): LayoutPosition?

    fun layoutResult(): TextLayoutProxy?
}

interface TextDelegate {
    val density: TextDensity
}

interface TextDensity {
    fun scale(): Float
}

interface TextLayoutProxy {
    val result: TextLayout
}

interface TextLayout {
    fun cursorRect(offset: Int): Bounds
}

/** TextFieldValue: its text and its packed selection. */
class TextFieldValue(@JvmField val annotatedText: CharSequenceText, @JvmField val selection: Long) {
    val text: String get() = annotatedText.text
}

/** AnnotatedString */
class CharSequenceText(@JvmField val text: String)

/** OffsetMapping */
fun interface OffsetMap {
    fun toTransformed(offset: Int): Int
}

/** The toolbar's actions: 0 autofill, 1 copy, 2 cut, 3 paste, 4 select all. */
class SelectionAction(private val controller: SelectionController, private val kind: Byte) : Function0<Unit> {
    override fun invoke() = when (kind.toInt()) {
        0 -> controller.autofill()
        1 -> controller.copy()
        2 -> controller.cut()
        3 -> controller.paste()
        else -> controller.selectAll()
    }
}

/** AndroidClipboard over the platform's clipboard. */
class PlatformClipboard(@JvmField val clipManager: ClipManager) {
    fun setClipEntry(entry: ClipData) = clipManager.platform.setPrimaryClip(entry)
}

class ClipManager(@JvmField val platform: ClipboardManager)

/** ClipEntry */
class ClipEntryRef(@JvmField val clipData: ClipData)

enum class ToolbarStatus { Shown, Hidden }

/** TextActionModeCallback: where the toolbar shows and what its actions do (null: not offered). */
class TextActionCallback {
    @JvmField var rect = Bounds.ZERO
    @JvmField var onCopy: Function0<Unit>? = null
    @JvmField var onCut: Function0<Unit>? = null
    @JvmField var onPaste: Function0<Unit>? = null
    @JvmField var onSelectAll: Function0<Unit>? = null
    @JvmField var onAutofill: Function0<Unit>? = null

    fun actions() = listOf(android.R.string.copy to onCopy, android.R.string.cut to onCut, android.R.string.paste to onPaste,
        android.R.string.selectAll to onSelectAll, android.R.string.autofill to onAutofill)
}

/** AndroidTextToolbar: the floating action mode it shows over view. */
class PlatformToolbar(@JvmField val view: View) {
    @JvmField val callback = TextActionCallback()
    @JvmField var actionMode: ActionMode? = null
    @JvmField var status = ToolbarStatus.Hidden
}

/** FloatingTextActionModeCallback: a menu item for each offered action, over the callback's rect. */
class FloatingActionCallback(private val callback: TextActionCallback) : ActionMode.Callback2() {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = onPrepareActionMode(mode, menu)

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        menu.clear()
        callback.actions().forEachIndexed { id, (title, action) -> if (action != null) menu.add(0, id, id, title) }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        callback.actions()[item.itemId].second?.invoke()
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {}

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        val rect = callback.rect
        outRect.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }
}
