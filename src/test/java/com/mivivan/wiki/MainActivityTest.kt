/*
 * Checks MainActivity's four tabs and the runtime's LaunchedEffect. The tab tests treat the parent
 * of each label as the tab item and read its isSelected. The effect test composes a lambda into a
 * bare AbstractComposeView and counts how often the effect starts and is cancelled.
 */
package com.mivivan.wiki

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.awaitCancellation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AbstractComposeView
import unnamed.ComposableLambda
import unnamed.Composer
import unnamed.LaunchedEffect
import unnamed.RememberState

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val tabs = listOf("图鉴速查", "收藏", "灰机维基", "离线书架")

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun start(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun theAppStartsWithItsFourTabs() {
        val shown = textViews(start().window.decorView).map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(tabs))
    }

    @Test
    fun tappingATabSelectsItAndShowsItsScreen() {
        val window = start().window.decorView
        // Uses the last matching label, because the top bar can show the same text earlier in the
        // tree.
        val item = { label: String -> textViews(window).last { it.text == label }.parent as View }
        assertTrue(item("图鉴速查").isSelected)

        item("离线书架").performClick()
        // Idling runs the recomposition triggered by the click before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(item("离线书架").isSelected)
        assertFalse(item("图鉴速查").isSelected)
        // The top bar now has the shelf's title too.
        assertEquals(2, textViews(window).count { it.text == "离线书架" })
    }

    @Test
    fun anEffectRunsOncePerKeyAndIsCancelledWhenItLeaves() {
        val key = RememberState.stateOf(1)
        val shown = RememberState.stateOf(true)
        val started = ArrayList<Any?>()
        var cancelled = 0
        // The lambda reads both states, so changing either one invalidates it.
        val content = ComposableLambda(0, false, { composer: Any?, _: Any? ->
            if (shown.getValue() == true) {
                val value = key.getValue()
                LaunchedEffect(value, {
                    started.add(value)
                    try {
                        awaitCancellation()
                    } finally {
                        cancelled++
                    }
                }, composer as Composer, 0)
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(AbstractComposeView(activity).apply { setContent(content) })
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // This forces a second composition with an unchanged key. started must still hold only 1,
        // proving the effect is not relaunched for the same key.
        Composer.invalidateAll()
        looper.idle()
        assertEquals(listOf<Any?>(1), started)

        // Changing the key cancels the running effect, whose finally raises cancelled to 1, and
        // starts a new one with 2.
        key.setValue(2)
        looper.idle()
        assertEquals(listOf<Any?>(1, 2), started)
        assertEquals(1, cancelled)

        // Removing the effect from composition cancels it too, so cancelled reaches 2.
        shown.setValue(false)
        looper.idle()
        assertEquals(2, cancelled)
    }
}
