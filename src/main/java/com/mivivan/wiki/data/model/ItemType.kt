/*
 * Seven item categories, each carrying the Chinese label shown on its filter chip.
 */
package com.mivivan.wiki.data.model

/**
 * 物品分类，顺序与列表 SQL 的排序一致。
 */
enum class ItemType(val labelZh: String) {
    COLLECTIBLE("道具"),
    TRINKET("饰品"),
    CARD("卡牌"),
    PILL("胶囊"),
    CHARACTER("角色"),
    TRANSFORMATION("变身"),
    ROOM_GUIDE("房间"),
}
