/*
 * Seeds the local item database from a bundled JSON asset and reseeds it when the asset's data
 * version is newer. ensureSeeded reads a stored version from SharedPreferences and checks whether
 * the DAO already has rows. It then parses the asset through parsePayload, which turns each valid
 * entry into an IsaacItem with a combined search string. Before upserting, it re-applies existing
 * favorite flags, and it records the new version only after the upsert.
 */
package com.mivivan.wiki.data.local

import android.content.Context
import com.mivivan.wiki.data.model.IsaacItem
import com.mivivan.wiki.data.model.ItemType
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object AssetDataLoader {
    private const val ASSET_FILE = "isaac_data.json"
    private const val PREFS_NAME = "isaac_asset_prefs"
    private const val KEY_DATA_VERSION = "seeded_data_version"

    suspend fun ensureSeeded(context: Context, dao: IsaacDao) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Defaults to 0 when nothing has been stored, so any parsed payload counts as newer on a
        // first run.
        val seededVersion = prefs.getInt(KEY_DATA_VERSION, 0)
        // Counted before the asset is read. An empty table forces seeding whatever the stored
        // version says.
        val hasData = dao.count() > 0

        // A missing or unreadable asset makes the whole call a silent no-op.
        val assetJson = runCatching {
            context.assets.open(ASSET_FILE).bufferedReader().use { it.readText() }
        }.getOrNull() ?: return

        val payload = parsePayload(assetJson) ?: return
        // Skip reseeding when the database already holds data at least as new as the asset
        if (hasData && seededVersion >= payload.dataVersion) return

        // Parsed items always carry isFavorite = false, so without this merge the upsert would
        // clear the user's favorites.
        val favoriteIds = dao.getFavoriteIds()
        val mergedItems = mergePreservingFavorites(payload.items, favoriteIds.toSet())
        dao.upsertAll(mergedItems)
        // Written only after upsertAll returns. If the upsert throws, the version stays old and
        // the next call retries.
        prefs.edit().putInt(KEY_DATA_VERSION, payload.dataVersion).apply()
    }

    fun mergePreservingFavorites(items: List<IsaacItem>, favoriteIds: Set<String>): List<IsaacItem> {
        // With no favorites, the parsed list is returned unchanged without copying.
        if (favoriteIds.isEmpty()) return items
        return items.map { item ->
            if (item.id in favoriteIds) item.copy(isFavorite = true) else item
        }
    }

    /**
     * Lowercases the Latin-bearing fields with Locale.ROOT so matching does not depend on the
     * device locale. gameId and nameZh are kept as given, and all parts are joined with single
     * spaces.
     */
    private fun buildSearchText(
        gameId: String,
        nameZh: String,
        nameEn: String,
        descriptionZh: String,
        poolsZh: String = "",
        synergiesZh: String = "",
        searchKeywords: String = ""
    ): String = listOf(
        gameId,
        nameZh,
        nameEn.lowercase(Locale.ROOT),
        poolsZh.lowercase(Locale.ROOT),
        searchKeywords.lowercase(Locale.ROOT),
        descriptionZh.lowercase(Locale.ROOT),
        synergiesZh.lowercase(Locale.ROOT)
    ).joinToString(separator = " ")

    fun parsePayload(json: String): AssetDatasetPayload? = runCatching {
        // Because runCatching is inline, these early returns exit parsePayload directly with null.
        // Malformed JSON also yields null.
        if (json.isBlank()) return null
        val root = JSONObject(json)
        // A payload without dataVersion is treated as version 1.
        val dataVersion = root.optInt("dataVersion", 1)
        val itemsJson = root.optJSONArray("items") ?: return null
        val items = buildList {
            for (index in 0 until itemsJson.length()) {
                // Entries that are not objects, lack an id, or name an unknown type are skipped
                // rather than failing the whole parse.
                val itemJson = itemsJson.optJSONObject(index) ?: continue
                val id = itemJson.optString("id").takeIf { it.isNotBlank() } ?: continue
                // The type must match an ItemType constant name exactly, because valueOf throws
                // otherwise.
                val type = runCatching { ItemType.valueOf(itemJson.optString("type")) }.getOrNull() ?: continue
                val gameId = itemJson.optString("gameId")
                val nameZh = itemJson.optString("nameZh")
                val nameEn = itemJson.optString("nameEn")
                val descriptionZh = itemJson.optString("descriptionZh")
                // Falls back first to the "wikiTitle" key and then to nameZh.
                val wikiPageTitle = itemJson.optString("wikiPageTitle", "").ifBlank {
                    itemJson.optString("wikiTitle", nameZh)
                }
                val versionTag = itemJson.optString("versionTag", "rep")
                val poolsZh = itemJson.optString("poolsZh", "")
                val synergiesZh = itemJson.optString("synergiesZh", "")
                // -1 marks an item with no quality value.
                val quality = itemJson.optInt("quality", -1)
                val dlcSource = itemJson.optString("dlcSource", "")
                val chargeText = itemJson.optString("chargeText", "")
                val pickupQuoteZh = itemJson.optString("pickupQuoteZh", "")
                val unlockZh = itemJson.optString("unlockZh", "")
                val quoteZh = itemJson.optString("quoteZh", "")
                val searchKeywords = itemJson.optString("searchKeywords", "")
                // Stored as the array's JSON text; a missing or empty array becomes "".
                val wikiSections = itemJson.optJSONArray("wikiSections")
                    ?.takeIf { it.length() > 0 }
                    ?.toString()
                    .orEmpty()
                // The search keywords argument bundles the wiki title, keywords, pickup quote and
                // unlock text so all of them are searchable.
                add(
                    IsaacItem(
                        id = id,
                        type = type,
                        gameId = gameId,
                        nameZh = nameZh,
                        nameEn = nameEn,
                        descriptionZh = descriptionZh,
                        wikiTitle = wikiPageTitle,
                        searchText = buildSearchText(gameId, nameZh, nameEn, descriptionZh, poolsZh, synergiesZh, "$wikiPageTitle $searchKeywords $pickupQuoteZh $unlockZh"),
                        versionTag = versionTag,
                        isFavorite = false,
                        poolsZh = poolsZh,
                        synergiesZh = synergiesZh,
                        quality = quality,
                        dlcSource = dlcSource,
                        chargeText = chargeText,
                        pickupQuoteZh = pickupQuoteZh,
                        unlockZh = unlockZh,
                        quoteZh = quoteZh,
                        wikiSectionsJson = wikiSections
                    )
                )
            }
        }
        AssetDatasetPayload(dataVersion = dataVersion, items = items)
    }.getOrNull()
}
