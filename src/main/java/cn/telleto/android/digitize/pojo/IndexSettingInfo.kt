/*
 * Holds settings for one directory view: its type, a filter mode that starts at show-all, and a
 * group key derived from the type at construction.
 */
package cn.telleto.android.digitize.pojo

/**
 * 目录的设置(过滤模式和目录类型)
 */
class IndexSettingInfo(settingType: Int) {

    var indexname: String? = null
    companion object {
        const val SETTING_TYPE_DICT = 301
        const val SETTING_TYPE_BOOK = 302
        const val SETTING_TYPE_SUBJECT = 303

        const val INDEX_FILTER_ALL = 0
        const val INDEX_FILTER_UNDONE = 1
        const val INDEX_FILTER_LEARNING = 2
        const val INDEX_FILTER_DONE = 3
    }
    /**
     * 分组类型
     * 词典 10035 | 书籍 3267 | 专项：3267
     */
    var indexKey: String?
    /**
     * 过滤模式，0. 全部 1. 未学(未刷掉) 2. 学中 3. 已学(刷掉)
     */
    var filterMode: Int = 0

    /**
     * 目录的类型
     * 301:词典
     * 302：书籍
     * 303：专项
     */
    var indexType: Int = 0
    init {
        // The book and subject types share the key "3267". Any other settingType leaves indexKey
        // null, while indexType still stores the raw value.
        indexKey = when (settingType){
            SETTING_TYPE_DICT -> "10035"
            SETTING_TYPE_BOOK -> "3267"
            SETTING_TYPE_SUBJECT -> "3267"
            else -> null
        }
        filterMode = INDEX_FILTER_ALL
        indexType = settingType
    }
}
