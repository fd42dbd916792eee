/*
 * Tells the grid how many spans each item of the search view model's category list takes. Section
 * headers and child items with view type 101 or 102 take 3 spans, and every other item takes 1.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import com.chad.library.adapter.base.entity.node.BaseNode

class CategorySpanSizeLookup(
    private val fragment: SearchEnglishTabFragment,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item: BaseNode? = fragment.searchViewModel.categories?.get(position)
        if (item != null) {
            if (item is StudyCategorySectionBean) {
                return 3
            }
            if (item is StudyCategoryChildBean) {
                val viewType = item.viewType
                if (viewType == 101 || viewType == 102) {
                    return 3
                }
            }
        }
        // Also reached when the category list is null or holds null at this position.
        return 1
    }
}
