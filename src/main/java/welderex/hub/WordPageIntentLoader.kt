/*
 * Prepares WordPagesActivity from its launch intent before the first page opens. It reads the
 * WordExtraInfo extra and may replace a child word's uwid with its parent's. When the extra
 * carries an index, it takes the word uwid from the app's uwid queue. The chosen uwid then goes to
 * the pager adapter, the activity's current uwid and the view model's page history before the page
 * opens, and two menu icons are hidden along the way.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

class WordPageIntentLoader(private val intent: Intent, private val activity: WordPagesActivity) {
    companion object {
        private const val TYPE_WORD = 10035
    }

    fun load() {
        val wordPage = intent.getParcelableExtra<WordExtraInfo>("extra_data")
        // Parent lookup runs when auto_uwid is null or empty. It also runs when no extra was
        // passed at all, because a null wordPage makes this expression true.
        val shouldResolve = wordPage?.auto_uwid.isNullOrEmpty()
        if (shouldResolve) {
            val viewModel: WordSearchViewModel2 = activity.viewModel
            val wordUwid = wordPage?.word_uwid
            val gtype = wordPage?.gtype
            // An empty or missing gtype falls back to TYPE_WORD; a gtype that isn't numeric makes
            // toInt throw.
            val type = if (gtype.isNullOrEmpty()) TYPE_WORD else gtype.toInt()
            val word: DictWord? = WordSearchViewModel2.lookupWord(viewModel, wordUwid, type, 4)
            // When the word has a parent, the original uwid moves to auto_uwid and the parent
            // becomes the page to show. For example, word_uwid A with parent P ends up as
            // auto_uwid A and word_uwid P.
            if (word != null && !word.parentUwid.isNullOrEmpty()) {
                wordPage?.auto_uwid = wordPage?.word_uwid
                wordPage?.word_uwid = word.parentUwid
            }
        }
        activity.uwids = WelderexAppResApi.getUwidQueue()
        val uwids = activity.uwids
        val hasUwids = !uwids.isNullOrEmpty()
        if (hasUwids) {
            // A missing uwidIndex counts as -1 and leaves word_uwid unchanged. A non-negative
            // index past the end of the queue throws.
            val index = wordPage?.uwidIndex ?: -1
            val matchesIndex = index >= 0
            if (matchesIndex && wordPage != null) {
                wordPage.word_uwid = activity.uwids!![index]
            }
        }
        WelderexLogApi.error(activity.logTag, "词表列表：${activity.uwids?.size ?: 0}")
        activity.pagerAdapter?.selectedUwid = wordPage?.word_uwid
        activity.currentUwid = wordPage?.word_uwid
        // Page history is keyed by the final word_uwid; nothing is stored when that uwid is null.
        wordPage?.word_uwid?.let { (activity.viewModel as WordPagesViewModel).pageHistory.put(it, wordPage) }
        // 8 is View.GONE, so both the full-text search and content icons are removed from the
        // layout.
        activity.menuBinding?.ivFullTextSearch?.setVisibility(8)
        activity.menuBinding?.ivContentShow?.setVisibility(8)
        activity.openWordPage(wordPage?.word_uwid)
    }
}
