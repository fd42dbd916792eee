package welderex.callback

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceActivity
import cn.telleto.android.digitize.module.collection.ui.CollectionWordActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.collection.pojo.FavoriteCategory

/**
 * Row taps of the collection lists. kind 4 expects a CollectionContentFragment: the tapped
 * collection opens like from the add dialog, a word collection (content type 1) in
 * CollectionWordActivity and any other in CollectionSentenceActivity with item type 5.
 */
class CollectionItemClickListener(private val owner: Any, private val kind: Int) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            4 -> {
                val fragment = owner as CollectionContentFragment
                val category = adapter.getItem(position) as FavoriteCategory? ?: return
                val intent = if (fragment.contentType != 1) {
                    Intent(fragment.requireContext(), CollectionSentenceActivity::class.java)
                        .putExtra("extra_item_type", 5)
                } else {
                    Intent(fragment.requireContext(), CollectionWordActivity::class.java)
                        .putExtra("extra_item_type", 1)
                }
                intent.putExtra("extra_item_id", category.fid)
                intent.putExtra("extra_item_name", category.name)
                fragment.startActivity(intent)
            }
        }
    }
}
