/*
 * Room type converters that store an ItemType as its enum constant name and map the name back when
 * reading.
 */
package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.ItemType;

import unnamed.FailureWrapper;

public final class Converters {
    public static final int $stable = 0;

    public final String fromItemType(ItemType type) {
        type.getClass();
        return type.name();
    }

    // Unknown names fall back to COLLECTIBLE
    public final ItemType toItemType(String value) {
        // A null value throws here, before the fallback is reached.
        value.getClass();
        Object failure;
        try {
            failure = ItemType.valueOf(value);
        } catch (Throwable th) {
            failure = new FailureWrapper(th);
        }
        // valueOf throws for a name with no matching constant. The throwable is wrapped and then
        // replaced, so a stored value of "unknown" reads back as COLLECTIBLE instead of throwing.
        if (failure instanceof FailureWrapper) {
            failure = ItemType.COLLECTIBLE;
        }
        return (ItemType) failure;
    }
}
