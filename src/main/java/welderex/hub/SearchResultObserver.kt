/*
 * LiveData observer that replaces the fragment's memorizeAdapter data with each emitted list, or a
 * null list, and does nothing while the adapter is null.
 */
package welderex.hub

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.node.BaseNode
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment

class SearchResultObserver(
    @JvmField val fragment: SearchEnglishTabFragment
) : Observer<List<*>?> {
    override fun onChanged(value: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        fragment.memorizeAdapter?.setNewData(value as MutableList<BaseNode>?)
    }
}
