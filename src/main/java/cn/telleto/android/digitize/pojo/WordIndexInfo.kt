package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One word row under a WordIndexHeaderInfo, with its familiarity level.
 */
class WordIndexInfo : MultiItemEntity {
    var uwid: String? = null
    var indexParentKey: String? = null
    var level: Int = 1
    var cacheInfo: WordCacheInfo? = null
    var dictWord: DictWord? = null

    /**
     * Rows of type 9902 follow their 9901 header.
     */
    override val itemType: Int get() = 9902
}
