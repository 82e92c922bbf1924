package com.mivivan.wiki.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.mivivan.wiki.data.local.Converters

/**
 * 以撒物品实体，对应 Room 数据库表 isaac_items。
 */
@Entity(tableName = "isaac_items")
@TypeConverters(Converters::class)
data class IsaacItem(
    @PrimaryKey val id: String,
    val type: ItemType,
    val gameId: String,
    val nameZh: String,
    val nameEn: String,
    val descriptionZh: String,
    val wikiTitle: String,
    val searchText: String,
    val versionTag: String,
    val isFavorite: Boolean = false,
    // 以下结构化字段缺省时使用默认值
    val poolsZh: String = "",
    val synergiesZh: String = "",
    val quality: Int = -1,
    val dlcSource: String = "",
    val chargeText: String = "",
    val pickupQuoteZh: String = "",
    val unlockZh: String = "",
    val quoteZh: String = "",        // 语录文本
    val wikiSectionsJson: String = "", // Wiki 区块的 JSON 文本
)
