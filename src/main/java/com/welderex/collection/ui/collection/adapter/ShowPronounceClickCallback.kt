/*
 * Expands one word row of CollectionEnglishWordContentAdapter when invoked: it hides the row's
 * hint and shows tvWordPos and the pronunciation list. It then rebinds the row through convertWord
 * and records the row as the adapter's expandedPosition. Before that it asks the adapter to redraw
 * the row that was expanded before, if that is a different row.
 */
package com.welderex.collection.ui.collection.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne

class ShowPronounceClickCallback(
    private val tvHidePosHint : TextView,
    private val adapter : CollectionEnglishWordContentAdapter,
    private val helper: BaseViewHolder,
    private val tvWordPos: TextView,
    private val rvPronounce: RecyclerView,
    private val temp: CollectionSubstanceSubitemOne<IInsideWord>
) : ()-> Unit {

    override fun invoke() {
        showPronounce()
    }

    fun showPronounce(){
        // A hidden hint means this row is already expanded, so a second call does nothing.
        if (tvHidePosHint.visibility == View.GONE){
            return
        }
        val pp = adapter.expandedPosition
        // Skipped when no row was recorded or the recorded row is this one.
        if (pp!= null && pp != helper.bindingAdapterPosition){
            adapter.notifyItemChanged(adapter.expandedPosition ?: 0
            )
        }
        tvHidePosHint.visibility = View.GONE
        tvWordPos.visibility = View.VISIBLE
        rvPronounce.visibility = View.VISIBLE
        val subData = temp.subData
        if (subData != null)
            adapter.convertWord(helper, subData)
        // Recorded after the redraw request, so the check above compared against the earlier row.
        adapter.expandedPosition = helper.bindingAdapterPosition
    }

}
