package cn.telleto.android.digitize.module.index.vm

/**
 * 典籍索引指示数据（用于滚动索引的展示）
 *
 * @property key String?
 * @property position Int // 指示数据所在的数组索引
 * @property sectionIndex Int // 实际典籍数据所在的索引
 */
class BookIndexIndicatorInfo {

    // 原始数据
    var key: String? = null

    // 所在展示数据数组中的索引
    var position: Int = 0

    // 对应的实际数据索引
    var sectionIndex: Int = 0

    // 展示的文本
    var text: String? = null
}
