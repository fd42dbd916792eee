package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Item click listener of a list adapter that also hands over the tapped item (null when the
 * position holds none).
 */
class AdapterItemClickListener<T>(
    private val onClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int, item: T?) -> Unit
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        onClick(adapter, view, position, adapter.getItemOrNull(position) as? T)
    }
}
