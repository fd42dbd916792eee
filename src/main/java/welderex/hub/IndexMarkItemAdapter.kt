/*
 * Binds saved user marks into the index-mark list rows, using the item layout passed to
 * BaseBindingRecyclerAdapter. Each bind turns the mark's JSON content into an IndexTagInfo,
 * attaches mark and row click listeners, then shows the parsed info.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBinding
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.UserTagInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.gson.Gson

class IndexMarkItemAdapter(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_index_mark_item) {
    private val mGson: Gson = GsonProvider.getGson()

    override fun bindItem(
        binding: ViewDataBinding?,
        markItem: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutIndexMarkItemBinding
        markItem as UserTagInfo
        // The parsed IndexTagInfo is stored back on the item, so the JSON is parsed only on the
        // first bind of that item. An item of the wrong type throws a ClassCastException.
        if (markItem.getData() == null) {
            markItem.setData(
                mGson.fromJson<IndexTagInfo>(
                    markItem.getContent(),
                    IndexTagInfo::class.java
                )
            )
        }

        binding.setMarkClick(MarkClickListener(markItem, this, holder))
        binding.setItemClick(ItemClickListener(binding))

        binding.setInfo(markItem.getData() as IndexTagInfo)
    }
}
