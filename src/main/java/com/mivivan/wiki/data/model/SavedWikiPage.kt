package com.mivivan.wiki.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 已保存的 Wiki 页面索引。数据库只保存元数据和文件路径。
 */
@Entity(tableName = "saved_wiki_pages")
data class SavedWikiPage(
    @PrimaryKey val url: String,
    val title: String,
    val normalizedTitle: String,
    val filePath: String,
    val savedAt: Long,
    val fileSizeBytes: Long,
)
