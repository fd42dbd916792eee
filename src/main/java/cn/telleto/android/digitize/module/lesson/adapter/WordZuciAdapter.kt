/*
 * Binds one character row: a "word(pinyin)" header, a nested flex-wrapped list of word chips, and
 * a "more" toggle. Each bind installs a new WordZuciFlexAdapter and sends chip taps to
 * onWordClick. It shows showingList while collapsed and the full list while expanded. The toggle
 * click goes to ClickDispatcher with the item and its holder.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookZuciSingleItemBdBinding
import cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo
import com.google.android.flexbox.FlexboxLayoutManager
import welderex.callback.ClickDispatcher

class WordZuciAdapter(context: Context?, layoutId: Int) :
    SimpleBaseBindingAdapter<ZuciInfo, LayoutBookZuciSingleItemBdBinding>(context!!, layoutId) {

    var onWordClick: ((String) -> Unit)? = null

    override fun bindData(
        binding: ViewDataBinding,
        entity: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        val bd = binding as LayoutBookZuciSingleItemBdBinding
        val item = entity as ZuciInfo

        val adapter = WordZuciFlexAdapter(context)
        val glm = FlexboxLayoutManager(context)
        bd.rvZuciWords.layoutManager = glm
        bd.adapter = adapter
        adapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                item.list?.get(position)?.uwid?.let { onWordClick?.invoke(it.toString()) }
            }
        }

        bd.header = "${item.word}(${item.pinyin})"
        bd.expand = item.expanded
        bd.rlZuciMore.setOnClickListener(ClickDispatcher(item, this, 21, holder))
        // The toggle shows only when list has more than 4 entries. A list of 5 gives true; a list
        // of 4, or a null list counted as 0, gives false.
        bd.more = item.list?.size?:0 > 4

        // A null list binds as empty. The new ArrayList is a copy, so the adapter never holds the
        // item's own list object.
        adapter.setItems(ArrayList(
            if (!item.expanded) {
                item.showingList.orEmpty()
            } else {
                item.list.orEmpty()
            })
        )
    }
}
