/*
 * Adapter for word-group rows. Each bound row builds its own inner ZuciItemBinder in a flexbox
 * layout. The row fills that adapter with either the short showingList or the full list, depending
 * on the item's expanded flag. The "more" row appears only when a short list exists.
 */
package welderex.hub

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookJuyifansanItemBinding
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.android.flexbox.FlexboxLayoutManager

class JuyifansanItemBinder(context: Context) :
    BaseBindingRecyclerAdapter<ViewDataBinding, Any>(context, R.layout.layout_book_juyifansan_item) {

    var onZuciClick: ((zuci: String) -> Unit)? = null

    override fun bindItem(dataBinding: ViewDataBinding, item: Any, holder: RecyclerView.ViewHolder) {
        // Both casts throw ClassCastException if the layout binding or the item has another type.
        val juyifansanItemBinder = dataBinding as LayoutBookJuyifansanItemBinding
        val info = item as SchoolWordData.JuyifansanInfo
        val context = context

        // A new inner adapter and layout manager are built on every bind, so a recycled holder
        // keeps no word list from its previous item.
        val innerAdapter = ZuciItemBinder(context)
        innerAdapter.itemClickListener = JuyifansanZuciClickListener(info, this)

        val layoutManager = FlexboxLayoutManager(context).also {
            it.x(4)
            if (it.c != 0) {
                it.c = 0
                it.requestLayout()
            }
        }
        juyifansanItemBinder.rvZuciWords.layoutManager = layoutManager
        juyifansanItemBinder.adapter = innerAdapter
        juyifansanItemBinder.header = info.title
        juyifansanItemBinder.rlZuciMore.setOnClickListener(ViewClickHandler2(info, this, 1, holder))
        juyifansanItemBinder.rlZuciMore.visibility = View.GONE

        // For example, an empty showingList gives the full list with no "more" row. A showingList
        // of 3 with a list of 10 shows 3 until expanded is true, then shows all 10.
        if (info.showingList.isNullOrEmpty()) {
            juyifansanItemBinder.rlZuciMore.visibility = View.GONE

            // toMutableList hands the adapter a separate list; a null list passes null to setData.
            innerAdapter.setData(
                info.list?.toMutableList()
            )
        } else {
            juyifansanItemBinder.rlZuciMore.visibility =  View.VISIBLE

            innerAdapter.setData(
                if (!info.expanded) {
                    info.showingList?.toMutableList()
                } else {
                    info.list?.toMutableList()
                }
            )
        }
    }
}
