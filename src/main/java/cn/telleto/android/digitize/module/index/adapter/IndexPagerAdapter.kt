/*
 * Feeds a FragmentPagerAdapter from two lists that setIndicatorTitlesAndFragments stores together
 * before it calls notifyDataSetChanged. The page count comes from the title list, so fragments are
 * looked up by the same index and need at least as many entries. Each tab title is built from the
 * BookIndexLevelInfo at that index and passed through text2Html.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.index.vm.BookIndexLevelInfo
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppStringApi

@StabilityInferred(parameters = 0)
class IndexPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    /**
     * Both lists are stored as List<Any> and cast back to BookIndexLevelInfo or Fragment when
     * read.
     */
    private var indicatorTitles: List<Any>? = null
    private var fragments: List<Any>? = null

    fun setIndicatorTitlesAndFragments(
        indicatorTitles: ArrayList<BookIndexLevelInfo>,
        fragments: ArrayList<Fragment>
    ) {
        this.indicatorTitles = indicatorTitles
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // The count is zero until titles are set.
        return indicatorTitles?.size ?: 0
    }


    override fun getItem(position: Int): Fragment {
        // Before any fragments are set, a new empty Fragment is returned.
        val list = fragments ?: return Fragment()
        return list[position] as Fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        val indicatorTitles = indicatorTitles
        // With no titles, every page title is an empty string.
        if (indicatorTitles.isNullOrEmpty()) {
            return ""
        }
        val level = indicatorTitles[position] as BookIndexLevelInfo
        var pinyin: String? = ""
        // With a dictWord, a non-empty pinyin gives the word_and_pinyin resource filled with word
        // and pinyin; a null or empty pinyin gives the word alone.
        if (level.dictWord != null) {
            if (level.dictWord!!.info != null) {
                if (!level.dictWord!!.info!!.pinyin.isNullOrEmpty()) {
                    pinyin = level.dictWord!!.info!!.pinyin
                }
            }
            var wordAndPinyin: String?
            if (pinyin.isNullOrEmpty()) {
                wordAndPinyin = level.dictWord!!.word
            } else {
                wordAndPinyin =
                    BaseApplication.application.getString(R.string.word_and_pinyin,
                        level.dictWord!!.word,
                        pinyin)
            }
            return WelderexAppStringApi.text2Html(wordAndPinyin)
        } else {
            // With no dictWord, indexKey is used as the name of a string resource, and that string
            // becomes the title.
            return WelderexAppStringApi.text2Html(WelderexAppResApi.getStringByName(level.indexKey))
        }
    }


}
