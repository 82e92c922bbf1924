/*
 * Tests the Room layer through AppDatabase.getInstance. It covers seeding from the bundled asset
 * and reseeding when the stored data version drops, the item query's filters and order, and the
 * saved-pages table. It also covers migrating a hand-built version-2 file and how parsePayload
 * rejects malformed input. runBlocking lets the suspend DAO calls and the first emission of each
 * flow be awaited in place.
 */
package com.mivivan.wiki.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.mivivan.wiki.data.model.ItemType
import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun forgetInstance() {
        // The singleton outlives a test; each test opens its own database file.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun database(): AppDatabase {
        val companion: AppDatabase.Companion = AppDatabase.Companion
        return companion.getInstance(context)
    }

    @Test
    fun assetSeedsTheTableAndAHigherDataVersionReseedsKeepingFavorites() = runBlocking {
        val dao = database().isaacDao()
        // The bundled asset holds 17 items.
        AssetDataLoader.ensureSeeded(context, dao)
        assertEquals(17, dao.count())

        dao.toggleFavorite("card_1")
        dao.upsertAll(listOf(dao.findById("card_2")!!.copy(nameZh = "改过")))
        // The stored version is unchanged, so this second call skips the seed and the local edit
        // to card_2 survives.
        AssetDataLoader.ensureSeeded(context, dao)
        assertEquals("改过", dao.findById("card_2")!!.nameZh)

        // Storing 0 makes the asset's version higher, so the next call reseeds. card_2's name
        // returns to the asset's value, while card_1's favourite flag is kept.
        context.getSharedPreferences("isaac_asset_prefs", Context.MODE_PRIVATE).edit().putInt("seeded_data_version", 0).commit()
        AssetDataLoader.ensureSeeded(context, dao)
        assertEquals("魔术师", dao.findById("card_2")!!.nameZh)
        assertEquals(true, dao.findById("card_1")!!.isFavorite)
        assertEquals(listOf("card_1"), dao.getFavoriteIds())
    }

    @Test
    fun observeItemsFiltersByTypeFavoritesAndTextInTypeThenIdOrder() = runBlocking {
        val dao = database().isaacDao()
        AssetDataLoader.ensureSeeded(context, dao)

        val all = dao.observeItems(null, false, "").first()
        // Types come back in ItemType.entries order. Within collectibles, "105" sorts after "35",
        // so gameId is not compared as plain text.
        assertEquals(ItemType.entries.toList(), all.map { it.type }.distinct())
        assertEquals(listOf("1", "2", "25", "35", "105"), all.filter { it.type == ItemType.COLLECTIBLE }.map { it.gameId })

        assertEquals(listOf("pill_1", "pill_7"), dao.observeItems(ItemType.PILL, false, "").first().map { it.id })
        // The text filter finds items by a Latin term ("d6") and by a Chinese one.
        assertEquals(listOf("collectible_105"), dao.observeItems(null, false, "d6").first().map { it.id })
        assertEquals(listOf("collectible_2"), dao.observeItems(null, false, "三连发").first().map { it.id })
        // A fresh seed has no favourites, so the favourites-only query is empty.
        assertTrue(dao.observeItems(null, true, "").first().isEmpty())

        dao.toggleFavorite("trinket_2")
        assertEquals(listOf("trinket_2"), dao.observeItems(null, true, "").first().map { it.id })
        assertTrue(dao.findById("trinket_2")!!.isFavorite)
        // A second toggle flips the flag back to false.
        dao.toggleFavorite("trinket_2")
        assertEquals(false, dao.findById("trinket_2")!!.isFavorite)
        assertNull(dao.findById("missing"))
    }

    @Test
    fun savedPagesUpsertFindSearchNewestFirstAndDelete() = runBlocking {
        val dao = database().savedWikiPageDao()
        dao.upsert(SavedWikiPage("https://a/wiki/C1", "悲伤洋葱", "悲伤洋葱", "/f/1", 100, 10))
        dao.upsert(SavedWikiPage("https://a/wiki/C2", "内眼", "内眼", "/f/2", 200, 20))
        // The same url replaces the first row, so C1 now has "/f/1b" and savedAt 300.
        dao.upsert(SavedWikiPage("https://a/wiki/C1", "悲伤洋葱", "悲伤洋葱", "/f/1b", 300, 30))

        assertEquals("/f/1b", dao.findByTitle("悲伤洋葱")!!.filePath)
        // Newest first by savedAt: 300 comes before 200.
        assertEquals(listOf("/f/1b", "/f/2"), dao.observeSavedPages("").first().map { it.filePath })
        // A non-empty query keeps only titles containing it.
        assertEquals(listOf("内眼"), dao.observeSavedPages("内").first().map { it.title })

        dao.deleteByUrl("https://a/wiki/C1")
        assertNull(dao.findByUrl("https://a/wiki/C1"))
        assertEquals(listOf("内眼"), dao.observeSavedPages("").first().map { it.title })
    }

    @Test
    fun versionTwoFileKeepsItsRowsAndGainsTheNewColumns() = runBlocking {
        // Writes the version-2 schema by hand into the file the app opens, with one favourited
        // row. Opening it through getInstance must migrate the file in place.
        val file = context.getDatabasePath("isaac_wiki_offline.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `isaac_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `gameId` TEXT NOT NULL, `nameZh` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `descriptionZh` TEXT NOT NULL, `wikiTitle` TEXT NOT NULL, `searchText` TEXT NOT NULL, `versionTag` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `poolsZh` TEXT NOT NULL, `synergiesZh` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE INDEX `index_isaac_items_type` ON `isaac_items` (`type`)")
            db.execSQL("CREATE INDEX `index_isaac_items_isFavorite` ON `isaac_items` (`isFavorite`)")
            db.execSQL("CREATE TABLE `saved_wiki_pages` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `normalizedTitle` TEXT NOT NULL, `filePath` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, `fileSizeBytes` INTEGER NOT NULL, PRIMARY KEY(`url`))")
            db.execSQL("CREATE INDEX `index_saved_wiki_pages_normalizedTitle` ON `saved_wiki_pages` (`normalizedTitle`)")
            db.execSQL("INSERT INTO isaac_items VALUES ('old', 'TRINKET', '9', '旧', 'Old', '描述', 'T9', 'old', 'rep', 1, '', '')")
            // use closes the file before Room opens it.
            db.version = 2
        }

        val item = database().isaacDao().findById("old")!!
        assertEquals(true, item.isFavorite)
        // The migration keeps the row and its favourite, and fills the new columns with -1 and "".
        assertEquals(-1, item.quality)
        assertEquals("", item.wikiSectionsJson)
    }

    @Test
    fun parsePayloadSkipsBadEntries() {
        // Blank text, an object without items, and non-JSON each give null.
        assertNull(AssetDataLoader.parsePayload(" "))
        assertNull(AssetDataLoader.parsePayload("{\"dataVersion\": 2}"))
        assertNull(AssetDataLoader.parsePayload("not json"))
        // The number 1, the blank id and the lowercase-type entry "x" are all dropped.
        val payload = AssetDataLoader.parsePayload(
            """{"items": [1, {"id": " ", "type": "CARD"}, {"id": "x", "type": "card"},
               {"id": "a", "type": "CARD", "nameZh": "甲", "wikiSections": []},
               {"id": "b", "type": "PILL", "nameZh": "乙", "wikiPageTitle": "P1", "wikiSections": [{"t": 1}]}]}"""
        )!!
        // A payload without dataVersion gets 1.
        assertEquals(1, payload.dataVersion)
        assertEquals(listOf("a", "b"), payload.items.map { it.id })
        // Without wikiPageTitle, wikiTitle falls back to nameZh.
        assertEquals(listOf("甲", "P1"), payload.items.map { it.wikiTitle })
        // An empty wikiSections array gives "", while a non-empty one is stored as compact JSON.
        assertEquals(listOf("", "[{\"t\":1}]"), payload.items.map { it.wikiSectionsJson })
    }
}
