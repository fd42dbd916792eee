package cn.telleto.android.digitize.module.index.vm

import cn.telleto.android.digitize.pojo.DictWord

/**
 * 典籍信息
 * @property key String?
 * @property dictWord DictWord?
 * @constructor
 */
class BookIndexWordBodyInfo() {

    /**
     * Both fields start as null and are filled in after construction.
     */
    var key: String? = null
    var dictWord: DictWord? = null

}
