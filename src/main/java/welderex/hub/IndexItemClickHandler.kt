/*
 * Turns a selected section into a WordTreeNode and passes it to the activity's tab pages: a
 * section without grouped examples becomes a type-2 node with a flat word list, others a type-1
 * node carrying the grouped map.
 */
package welderex.hub

import cn.telleto.android.digitize.module.index.ui.IndexActivity
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment

class IndexItemClickHandler(private val activity: IndexActivity) : IndexFirstLevelFragment.OnSubItemSelectListener
{
    override fun onItemSelected(item: DictSection)
    {
        if (item.groupedExamples.isNullOrEmpty())
        {
            // 没有分组数据时按词列表打开
            val wordTreeNode =
                WordTreeNode(2, item.title, item.subtitle + "_" + item.title, activity.indexType)

            // The title is replaced by the tag, and the third constructor argument joins subtitle
            // and title with an underscore, so subtitle "A" and title "B" give "A_B".
            wordTreeNode.title = item.tag
            wordTreeNode.wordList = item.examples
            activity.updateTabPages(wordTreeNode)
        }
        else
        {

            val wordTreeNode = WordTreeNode(1, item.title, item.subtitle, activity.indexType)
            wordTreeNode.pinyinMap = item.groupedExamples


            activity.updateTabPages(wordTreeNode)
        }
    }
}
