/*
 * Node adapter for collected sentences that holds the shared state its item providers read at bind
 * time: display mode, checked part ids, selection, counts and listeners. Titles map to view type 0
 * and every other node to 1.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemOne
import cn.telleto.android.digitize.module.collection.vm.CollectionSubstanceSubitemTitle
import cn.telleto.android.digitize.pojo.DictWord

class CollectionEnglishSentenceContentAdapter constructor(data: MutableList<BaseNode>?) :
    BaseNodeAdapter(data) {
    /**
     * Passed to getDefine when a row builds its definition text.
     */
    var mode : Int=0
    var onActionListener : Function4<View,BaseProviderMultiAdapter<BaseNode>,CollectionSubstanceSubitemOne?,Int,Unit>?=null
    var onSelectListener : Function1<DictWord?,Unit>?=null

    /**
     * Ids of the row parts to show; null leaves providers to hide pronunciation only.
     */
    var checkedIds : MutableSet<Int> ?=null
    var selectedPosition : Int ?=null
    var totalCount : Int ?=null
    var maxCount : Int ?=null
    /**
     * Uwid of the row that shows the label icon.
     */
    var selectedUwid : String?=null
    /**
     * Reads and writes totalCount directly; it has no storage of its own.
     */
    var transId : Int?
        get() = totalCount
        set(value) { totalCount = value }
    var pronunciation : String?=null
    var contentMode : Int?=null
    var definitionId : Int?=null
    var exampleId : Int?=null
    var searchRegex : String?=null

    /**
     * Shows the labelled entries first, then the rest.
     */
    fun collectData(withLabel: List<BaseNode>, withoutLabel: List<BaseNode>) {
        // Replaces the whole list, labelled nodes first in their given order, e.g. [A, B] and [C]
        // become [A, B, C].
        setNewInstance((withLabel + withoutLabel).toMutableList())
    }

    fun refreshView(regex: String?) {
        searchRegex = regex
        // Rebinds every row so the new regex is visible to providers.
        notifyDataSetChanged()
    }
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data[position]){
            is CollectionSubstanceSubitemTitle ->{
                0
            }
            else ->{
                1
            }
        }
    }

}
