// Stands in for androidx.compose.material3's SnackbarHostState and SnackbarHost: one message at a time, shown as a TextView.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.c
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

typealias InputHandler = SnackbarHostState

/** The snackbar's state: the message shown now, null when none (a change recomposes). */
class SnackbarHostState {
    private val mutex = Mutex()
    private var shown: CompletableDeferred<Unit>? = null
    @JvmField val currentMessage: MutableValue = RememberState.stateOf(null)

    /** Shows message until it is dismissed or four seconds pass, then clears it; a later message waits for an earlier one. */
    suspend fun showSnackbar(message: String) {
        mutex.withLock {
            val showing = CompletableDeferred<Unit>().also { shown = it }
            currentMessage.setValue(message)
            try {
                withTimeoutOrNull(SHORT_DURATION) { showing.await() }
            } finally {
                currentMessage.setValue(null)
            }
        }
    }

    fun dismiss() {
        shown?.complete(Unit)
    }

    companion object {
        const val SHORT_DURATION = 4000L

        /** showSnackbar(message) with an explicit continuation. */
        @JvmStatic
        fun handle(host: SnackbarHostState?, message: Any, continuation: Continuation): Any? =
            handOn(continuation) { host!!.showSnackbar(message as String) }
    }
}

/** SnackbarHost: the host's current message across the width; a tap dismisses it. Nothing while there is none. */
fun SnackbarHost(host: SnackbarHostState, composer: Composer) {
    val message = host.currentMessage.getValue() as String? ?: return
    Layout(c.a, SnackbarPolicy(message, host), composer) {}
}

/** A snackbar: its message in light text on a dark bar. */
class SnackbarPolicy(private val message: String, private val host: SnackbarHostState) : MeasurePolicy {
    override val viewClass: Class<out View> = SnackbarView::class.java

    override fun create(context: Context): View = SnackbarView(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup? {
        val padding = (16 * view.resources.displayMetrics.density).toInt()
        (view as TextView).text = message
        view.setTextColor(0xFFF5EFF7.toInt())
        view.setBackgroundColor(0xFF322F35.toInt())
        view.setPadding(padding, padding, padding, padding)
        view.setOnClickListener { host.dismiss() }
        return null
    }

    class SnackbarView(context: Context) : TextView(context)
}
