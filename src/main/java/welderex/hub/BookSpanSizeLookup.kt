/*
 * Gives the grid's span size for each position in the dialog's category list. Section headers and
 * child rows whose viewType is 101 or 102 take 5 spans, and every other position takes 1.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean
import cn.telleto.android.digitize.pojo.StudyCategorySectionBean
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect

class BookSpanSizeLookup(
    val dialog: DialogIndexBookSelect,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        // Null categories, or a position at or past the list size, fall through to a span of 1.
        if (i < dialog.viewModel.categories?.size ?: 0) {
            when (val node = dialog.viewModel.categories?.get(i)) {
                is StudyCategorySectionBean -> return 5
                is StudyCategoryChildBean -> {
                    when (node.viewType) {
                        101,
                        102 -> return 5
                    }
                }
            }
        }
        return 1
    }
}
