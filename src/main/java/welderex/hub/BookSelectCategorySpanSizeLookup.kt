/*
 * Tells the grid how many columns each entry of the book-select dialog's category list spans,
 * reading the categories from the dialog's view model on every call. Full-row entries return 3 and
 * every other case returns 1.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect

class BookSelectCategorySpanSizeLookup(val dialog: DialogIndexBookSelect) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewModel = dialog.viewModel
        val nodes = viewModel.categories
        // A null list or a position past its end falls back to one span, e.g. position 5 with four
        // categories returns 1.
        if (position < (nodes?.size ?: 0)) {
            val entity = dialog.viewModel.categories?.get(position)
            // Section headers and view types 101/102 take the whole row
            return if (entity == null) 1 else if (entity is StudyCategorySectionBean) 3 else if (entity is StudyCategoryChildBean) {
                val viewType = entity.viewType
                if (viewType == 101 ||
                    viewType == 102) 3 else 1
            }
            else 1
        }
        return 1
    }
}
