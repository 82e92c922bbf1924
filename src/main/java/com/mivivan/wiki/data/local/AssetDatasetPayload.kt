/*
 * Holds a parsed dataset's version number and its item list.
 */
package com.mivivan.wiki.data.local

import com.mivivan.wiki.data.model.IsaacItem

data class AssetDatasetPayload(
    val dataVersion: Int,
    val items: List<IsaacItem>
)
