/*
 * A fragment pager whose pages come from setPagerData, which swaps both lists and refreshes. The
 * page count follows titles only. Each tab title shows the node's word, with its pinyin when
 * present, or else a string looked up by the node's pinyin, and is rendered through text2Html.
 */
package welderex.hub

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppStringApi

class TitledPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titles: List<WordTreeNode>? = null
    private var fragments: List<Fragment>? = null

    fun setPagerData(indicatorTitles: ArrayList<WordTreeNode>, fragments: ArrayList<Fragment>) {
        this.titles = indicatorTitles
        this.fragments = fragments
        notifyDataSetChanged()
    }

    /**
     * The count comes from titles, so the fragments list must be at least as long, or getItem
     * throws IndexOutOfBoundsException.
     */
    override fun getCount(): Int = titles?.size ?: 0

    override fun getItem(position: Int): Fragment =
            fragments?.get(position) ?: Fragment()

    override fun getPageTitle(position: Int): CharSequence? {
        val list = titles
        // With no titles set, every page title is empty.
        if (list.isNullOrEmpty()) return ""

        val treeNode = list!![position]
        val dictWord = treeNode.itemWord
        return if (dictWord != null) {
            // Pinyin is empty when the word has no info or no pinyin, and in that case only the
            // word is shown.
            val pinyin: String? =
                if (dictWord.info != null && !dictWord.info!!.pinyin.isNullOrEmpty())
                    dictWord.info!!.pinyin
                else
                    ""
            if (pinyin.isNullOrEmpty()) {
                WelderexAppStringApi.text2Html(dictWord.word)
            } else {
                val titleText = BaseApplication.application
                    .getString(R.string.word_and_pinyin, dictWord.word, pinyin)
                WelderexAppStringApi.text2Html(titleText)
            }
        } else {
            // A node without a word shows the string that DictLexiconUtils.getStringByName returns
            // for its pinyin.
            WelderexAppStringApi.text2Html(DictLexiconUtils.getStringByName(treeNode.pinyin))
        }
    }
}
