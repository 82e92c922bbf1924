/*
 * Room data access contract for the item table. It has one query returning a Flow of the filtered
 * item list and suspend-style calls for lookup by id, bulk upsert, favourite toggling, listing
 * favourite ids and counting. Each method that takes a Continuation delivers its result through
 * it.
 */
package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.IsaacItem;
import com.mivivan.wiki.data.model.ItemType;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface IsaacDao {
    Flow<List<IsaacItem>> observeItems(ItemType itemType, boolean favoritesOnly, String query);

    Object findById(String id, Continuation<? super IsaacItem> continuation);

    Object upsertAll(List<IsaacItem> items, Continuation<? super Unit> continuation);

    Object toggleFavorite(String id, Continuation<? super Unit> continuation);

    Object getFavoriteIds(Continuation<? super List<String>> continuation);

    Object count(Continuation<? super Integer> continuation);
}
