/*
 * Binds the user's saved marks. Each item's JSON content is parsed into an IndexTagInfo the first
 * time it binds and cached in item.data. Each row gets two click dispatchers: one tagged 11
 * carrying the item, adapter and holder for the mark action, and one tagged 22 carrying the
 * binding for the row itself.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBinding
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import com.google.gson.Gson
import welderex.callback.ClickDispatcher
import welderex.callback.ClickDispatcher2
import unnamed.ComposeNodeHelpers

/**
 * 我的收藏 列表
 */
class IndexV5MarksAdapter(context: Context) :
    SimpleBaseBindingAdapter<UserTagInfo<IndexTagInfo>, LayoutIndexMarkItemBinding>(
        context, R.layout.layout_index_mark_item
    ) {

    val gson: Gson = ComposeNodeHelpers.gson()

    override fun bindData(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutIndexMarkItemBinding
        item as UserTagInfo<IndexTagInfo>

        // Parsing only while data is null lets later rebinds reuse the parsed object. Gson returns
        // null for null content and throws on malformed JSON.
        if (item.data == null) {
            item.data = gson.fromJson(item.content, IndexTagInfo::class.java)
        }

        binding.markClick = ClickDispatcher(item, this, 11, holder)

        binding.itemClick = ClickDispatcher2(binding, 22)

        binding.info = item.data
    }
}
