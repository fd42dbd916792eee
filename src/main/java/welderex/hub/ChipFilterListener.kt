/*
 * Turns the checked chip of a filter ChipGroup into a filter mode for the page the fragment's
 * ViewPager currently shows; any other id, including no selection, refreshes the drop panel from
 * the fragment's index settings when they are set.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.FragmentHomeTabBinding
import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.google.android.material.chip.ChipGroup

/**
 * ChipGroup 筛选状态监听器
 *
 * 处理索引页筛选 Chip（全部 / 未完成 / 已掌握）的切换。
 *
 * @param fragment 宿主索引页 Fragment，持有 ViewPager 引用用于获取当前页
 */
class ChipFilterListener(
    val fragment: SearchEnglishTabFragment
) : ChipGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        when (checkedId) {
            R.id.chip_index_filter_all -> {
                // Assumes viewBinding is a FragmentHomeTabBinding; another binding type throws
                // ClassCastException.
                val pageIndex = (fragment.viewBinding as FragmentHomeTabBinding).viewPager.currentItem
                fragment.applyFilterMode(pageIndex, 0)
            }
            R.id.chip_index_filter_undone -> {
                val pageIndex = (fragment.viewBinding as FragmentHomeTabBinding).viewPager.currentItem
                fragment.applyFilterMode(pageIndex, 1)
            }
            // The mastered chip maps to mode 3; the modes passed are 0, 1 and 3, never 2.
            R.id.chip_index_filter_master -> {
                val pageIndex = (fragment.viewBinding as FragmentHomeTabBinding).viewPager.currentItem
                fragment.applyFilterMode(pageIndex, 3)
            }
            else -> {
                // 未匹配筛选 Chip 时，按索引设置信息更新
                fragment.indexSetting?.let { info ->
                    fragment.updateDropPanel(info)
                }
            }
        }
    }
}
