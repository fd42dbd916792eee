package cn.telleto.android.digitize.module.collection.ui

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Collection list node as read by CollectionFragmentObserver: type 1 rows carry a word map keyed
 * by Constant.SearchWord params, and labelList holds the labels set on the entry.
 */
abstract class FavoriteEx : BaseNode() {
    var type: Int = 0
    var word: Map<String, String>? = null
    var labelList: List<Any>? = null
}
