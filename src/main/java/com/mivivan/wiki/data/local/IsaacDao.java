package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.IsaacItem;
import com.mivivan.wiki.data.model.ItemType;

import java.util.List;

import unnamed.Continuation;
import unnamed.Flow;

public interface IsaacDao {
    /**
     * observeItems returns a Flow; the other methods take a Continuation and return their result
     * as Object.
     */
    Flow observeItems(ItemType itemType, boolean favoritesOnly, String query);

    Object findById(String id, Continuation continuation);

    Object upsertAll(List<IsaacItem> items, Continuation continuation);

    Object toggleFavorite(String id, Continuation continuation);

    Object getFavoriteIds(Continuation continuation);

    Object count(Continuation continuation);
}
