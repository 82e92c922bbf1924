/*
 * Composes MessageSnackbar with a SnackbarHost over a fresh PageViewModel. It checks that
 * showMessage puts the text in the host, and that after five seconds of looper time the text is
 * gone and the state's message is null again.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageSnackbarTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMessageShowsInTheSnackbarAndIsThenCleared() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = PageViewModel(activity)
        val host = SnackbarHostState()
        val view = AbstractComposeView(activity).apply {
            setContent(ComposableLambda(0, false, { composer: Any?, _: Any? ->
                MessageSnackbar(viewModel, host, composer as Composer)
                SnackbarHost(host, composer)
            }))
        }
        activity.setContentView(view)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        viewModel.showMessage("已保存到离线书架")
        looper.idle()
        assertEquals(listOf("已保存到离线书架"), texts(view))

        // idleFor advances the main looper's clock, so the snackbar's timeout runs without real
        // waiting.
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(emptyList<String>(), texts(view))
        assertNull(viewModel.state.value.message)
    }
}
