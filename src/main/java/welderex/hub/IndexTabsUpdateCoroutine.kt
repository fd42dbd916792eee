/*
 * Puts a tab item and its third-level fragment into the third slot of a home fragment's pager,
 * then selects that page and shows the tab spacers and indicators.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.module.index.ui.IndexPadHomeFragment

class IndexTabsUpdateCoroutine(
    private val fragment: IndexPadHomeFragment,
    private val item: WordTreeNode
) {
    fun update() {
        val count = fragment.pagerAdapter?.getItemCount()
        val items = fragment.tabItems
        val fragments = fragment.tabFragments
        // With two pages the item is appended as the third; with three the third is replaced; any
        // other count, including a null adapter, leaves both lists as they are but still selects
        // page 2.
        when (count) {
            2 -> {
                items.add(item)
                fragments.add(fragment.ensureThirdLevelFragment(item))
            }
            3 -> {
                items[2] = item
                fragments[2] = fragment.ensureThirdLevelFragment(item)
            }
        }
        fragment.pagerAdapter?.setFragments(fragments)
        fragment.updateTabTitles(items)
        val binding = fragment.dataBinding
        binding.viewPager.currentItem = 2
        binding.spaceLeft.visibility = View.VISIBLE
        binding.spaceMiddle.visibility = View.VISIBLE
        binding.spaceRight.visibility = View.VISIBLE
        binding.ivTabIndicator01.visibility = View.VISIBLE
        binding.ivTabIndicator02.visibility = View.VISIBLE
    }
}
