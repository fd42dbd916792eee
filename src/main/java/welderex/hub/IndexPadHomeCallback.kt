/*
 * Turns a selected first-level section into a WordTreeNode built with 1 and the fragment's
 * treeContext, then passes that node to IndexPadHomeFragment.refreshPanels.
 */
package welderex.hub

import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment
import cn.telleto.android.digitize.module.index.ui.IndexPadHomeFragment

/**
 * 首页一级目录条目选中时的回调
 */
class IndexPadHomeCallback(
    val fragment: IndexPadHomeFragment
) : IndexFirstLevelFragment.OnSubItemSelectListener {

    /**
     * 选中条目时回调
     *
     * @param section 被选中的条目
     */
    override fun onItemSelected(section: DictSection) {
        // Exactly one of pinyinMap or wordList is filled, depending on whether groupedExamples has
        // any entries.
        if (!section.groupedExamples.isNullOrEmpty()) {
            // 有分组数据时按分组构建节点
            val root2 = WordTreeNode(1, section.title, section.subtitle, fragment.treeContext)
            root2.pinyinMap = section.groupedExamples
            IndexPadHomeFragment.refreshPanels(fragment, root2)
        } else {
            // The third argument joins subtitle and title with an underscore, so subtitle "x" and
            // title "y" give "x_y". The node's title is then replaced by the section tag.
            val root2 = WordTreeNode(1, section.title, section.subtitle + "_" + section.title, fragment.treeContext)

            // 没有分组数据时直接使用条目列表
            root2.title = section.tag
            root2.wordList = section.examples

            IndexPadHomeFragment.refreshPanels(fragment, root2)
        }
    }
}
