/*
 * Routes list item clicks to one of two fragments chosen by type, casting the fragment to that
 * screen's class.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishHistoryFragment
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener

class FragmentItemClickListener2(
    val fragment: BaseVmDbFragment<*, *>,
    val type: Int
): OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // If type does not match the fragment's class, the cast throws ClassCastException.
        when(type) {
            0 -> {
                (fragment as SearchEnglishHistoryFragment).apply {
                    // Type 0 reads from the fragment's hotWordAdapter, not the adapter passed in,
                    // and ignores a null item.
                    val item = hotWordAdapter.getItem(position) ?: return
                    openWordByUwid(item.uwid)
                }
            }
            else -> {
                (fragment as StudyColumnFragment).apply {
                    val moduleInfo0 = adapter.data?.get(position) as MultiItemEntity
                    // Items of type 4, non-column beans and columns with dtype "5031" are not
                    // added.
                    if (moduleInfo0.itemType != 4) {
                        val module1 = moduleInfo0 as? HomeModuleColumnBean ?: return
                        if (module1.columnInfo?.dtype != "5031") {
                            addStudyColumn(module1.columnInfo, position)
                        }
                    }
                }
            }
        }
    }
}
