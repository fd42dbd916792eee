/*
 * Node of a word index tree: childList holds nested nodes, and marked is observable so bound views
 * refresh when it changes; childCount is set independently of childList.
 */
package cn.telleto.android.digitize.pojo

import androidx.databinding.ObservableBoolean

class WordIndexV5Info {
    var marked = ObservableBoolean(false)
    var dictWord: DictWord? = null
    var name: String? = null
    var viewType: Int = 1
    var level: Int = 0
    var uwid: String? = null
    var indexKey: String? = null
    var indexParentKey: String? = null
    var childList = mutableListOf<WordIndexV5Info>()
    var childCount: Int = 0
    var isExpanded: Boolean = false
    var isFree: Boolean = false
    var isSelected: Boolean=false
}
