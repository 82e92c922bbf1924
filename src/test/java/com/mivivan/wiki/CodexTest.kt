/*
 * Drives MainActivity's codex under Robolectric through its real view tree. Each test clears the
 * database singleton, starts the activity, then taps and types. It polls the shown texts until the
 * 17 seeded items, the filters, the details and the favourites appear as expected. The helpers
 * walk the decor view recursively, and every action idles the main looper so pending work finishes
 * before the next check.
 */
package com.mivivan.wiki

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mivivan.wiki.data.local.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CodexTest {
    private lateinit var root: View

    @Before
    fun start() {
        // Nulling the private static instance makes getInstance build a new database for this test
        // instead of reusing one from an earlier test, so favourites never leak between tests.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        root = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
    }

    /**
     * Pre-order traversal, parent before children. A later match in the list is therefore later in
     * tree order.
     */
    private fun views(view: View = root): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * EditText is itself a TextView; it is excluded so typed search text is never mistaken for
     * shown content.
     */
    private fun texts(): List<String> = views().filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }

    /**
     * Checks every 10 ms for up to 5 seconds, idling the looper each time. On timeout the failure
     * message lists what was shown.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("$what; shown: ${texts()}", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Takes the last view with this text, then climbs to the nearest ancestor with a click
     * listener. The !! fails the test if no ancestor has one.
     */
    private fun tap(text: String) {
        var view: View? = views().filterIsInstance<TextView>().last { it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun type(text: String) {
        views().filterIsInstance<EditText>().single().setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Item rows are counted through their "ID #" labels, so ids().size is the number of listed
     * items.
     */
    private fun ids() = texts().filter { it.startsWith("ID #") }

    @Test
    fun startingTheAppFillsTheCodexFromTheAsset() {
        waitFor("the 17 items of the asset") { ids().size == 17 }
        val shown = texts()
        // The list order puts "悲伤洋葱" before "糟糕的旅行"; the check needs both to be present.
        assertTrue(shown.indexOf("悲伤洋葱") < shown.indexOf("糟糕的旅行"))
        assertTrue("正在加载图鉴…" !in shown)
    }

    @Test
    fun theTypeFilterAndTheSearchNarrowTheList() {
        waitFor("the list") { ids().size == 17 }
        tap("胶囊")
        waitFor("the two pills") { ids().size == 2 }
        assertTrue(texts().containsAll(listOf("糟糕的旅行", "ID #1", "ID #7")))
        type("糟糕")
        waitFor("one pill") { ids() == listOf("ID #1") }
        // Switching back to "全部" clears the type filter; the next search then runs over all 17
        // items.
        tap("全部")
        type("早餐")
        waitFor("breakfast") { ids() == listOf("ID #25") }
        type("没有这种东西")
        waitFor("the empty result") { "没有符合条件的物品" in texts() }
    }

    @Test
    fun theDetailsOfAChosenItemShowItsFields() {
        waitFor("the list") { ids().size == 17 }
        tap("早餐")
        waitFor("the details") { "Breakfast" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("增加一颗红心容器。", "“生命提升”", "C25 (ID #25)", "道具", "☆ 0级", "道具池", "宝箱房", "Boss房")))
        tap("返回")
        waitFor("the list again") { ids().size == 17 }
        tap("糟糕的旅行")
        waitFor("the pill's details") { "Bad Trip" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("P1 (ID #1)", "属性", "负面", "伤害")))
        // A pill's details have no "道具池" section, unlike the collectible above.
        assertTrue("道具池" !in texts())
    }

    @Test
    fun togglingTheFavouritePutsTheItemUnderFavouritesAndTakesItOut() {
        waitFor("the list") { ids().size == 17 }
        tap("收藏")
        waitFor("no favourites") { "还没有收藏的物品" in texts() }
        tap("图鉴速查")
        waitFor("the list") { ids().size == 17 }
        tap("早餐")
        waitFor("the details") { "Breakfast" in texts() }
        tap("加入收藏")
        waitFor("the star") { "取消收藏" in views().mapNotNull { it.contentDescription?.toString() } }
        tap("返回")
        tap("收藏")
        waitFor("breakfast under favourites") { ids() == listOf("ID #25") }
        tap("早餐")
        waitFor("the details") { "Breakfast" in texts() }
        tap("取消收藏")
        waitFor("no star") { "加入收藏" in views().mapNotNull { it.contentDescription?.toString() } }
        tap("返回")
        waitFor("no favourites again") { "还没有收藏的物品" in texts() }
    }
}
