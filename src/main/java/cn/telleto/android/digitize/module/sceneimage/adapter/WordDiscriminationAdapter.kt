/*
 * Node adapter for the discrimination list: word nodes map to type 102 and every other node to
 * header type 101. DiscriminationItemNodeProvider reads viewMode.
 */
package cn.telleto.android.digitize.module.sceneimage.adapter

import cn.telleto.android.digitize.pojo.WordDiscriminationInfo

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class WordDiscriminationAdapter(data: MutableList<BaseNode>) : BaseNodeAdapter(data) {
    var viewMode:Int = 0

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is WordDiscriminationInfo -> 102
            else -> 101
        }
    }

    companion object

}
