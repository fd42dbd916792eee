/*
 * Binds one row of grouped related words: a title header, a nested flex-wrapped list of word
 * chips, and a "more" toggle row. Each bind builds a new WordZuciFlexAdapter and sends chip taps
 * to onWordClick by word id. The item's expanded flag and its showingList decide whether the short
 * list or the full list is shown.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookJuyifansanItemBinding
import cn.telleto.android.digitize.pojo.SchoolWordData.JuyifansanInfo
import com.google.android.flexbox.FlexboxLayoutManager
import welderex.callback.ClickDispatcher

/**
 * Construction throws if context is null, because of the !! in the super call.
 */
class WordJuyifansanAdapter(context: Context?, layoutId: Int) :
    SimpleBaseBindingAdapter<JuyifansanInfo, LayoutBookJuyifansanItemBinding>(context!!, layoutId) {

    /**
     * The owner sets this to receive the uwid of a tapped chip; while it is null, taps do nothing.
     */
    var onWordClick: ((String) -> Unit)? = null

    override fun bindData(
        binding: ViewDataBinding,
        entity: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        val bd = binding as LayoutBookJuyifansanItemBinding
        val item = entity as JuyifansanInfo
        val adapter = WordZuciFlexAdapter(context)

        // The tapped position is looked up in item.list; a null list, entry or uwid sends no
        // callback.
        adapter.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                item.list?.get(position)?.uwid?.let {
                    onWordClick?.invoke(it)
                }
            }
        }

        val glm = FlexboxLayoutManager(context).apply {
            alignItems = 4
        }
        bd.rvZuciWords.layoutManager = glm
        bd.adapter = adapter
        bd.header = item.title
        bd.rlZuciMore.setOnClickListener(ClickDispatcher(item, this, 20, holder))

        bd.rlZuciMore.visibility = View.GONE
        // Only a non-empty showingList shows the toggle. With 3 showing and 8 in list, 3 chips
        // appear collapsed and 8 appear expanded. Otherwise the toggle is hidden and all of list
        // is shown.
        item.showingList?.let { showingList ->
            if (showingList.isNotEmpty()) {
                bd.rlZuciMore.visibility = View.VISIBLE
                adapter.setItems(ArrayList(
                    if (!item.expanded) {
                        item.showingList.orEmpty()
                    } else {
                        item.list.orEmpty()
                    })
                )
                return
            }
        }
        bd.rlZuciMore.visibility = View.GONE
        adapter.setItems(ArrayList(item.list.orEmpty()))
    }
}
