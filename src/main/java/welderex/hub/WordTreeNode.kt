/*
 * Describes a leaf row for a multi-type node list: itemType is fixed from the constructor and
 * childNode always returns null, so the node never reports children.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode

import java.util.ArrayList
import java.util.TreeMap

class WordTreeNode(type: Int, val pinyin: String?, val explain: String?, val extra: String?) :
    BaseNode(), MultiItemEntity {

    var itemWord: DictWord? = null

    var title: String? = null
    var pinyinMap: TreeMap<String, ArrayList<String>>? = null

    var wordList: ArrayList<String>? = null

    override val childNode: MutableList<BaseNode>?
        get() = null

    override val itemType: Int = type

}
