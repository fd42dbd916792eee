/*
 * Handles a tap on a suggestion row and ignores header rows and rows with no result. Otherwise the
 * non-empty keywords of all non-header rows form the word queue, and the detail screen opens at
 * the tapped word's index.
 */
package welderex.hub

import android.view.View

import cn.telleto.android.digitize.module.index.ui.IndexThirdLevelFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppResApi

class IndexWordClickListener(private val fragment: IndexThirdLevelFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as SuggestionItem
        if (item.isHeader) {
            return
        }
        val result = item.result ?: return
        val list = arrayListOf<String>()
        for (i in 0 until adapter.itemCount) {
            val item2 = adapter.data[i] as SuggestionItem
            if (!item2.isHeader) {
                val id = item2.result?.keyword
                if (!id.isNullOrEmpty()) {
                    list.add(id)
                }
            }
        }
        // indexOf returns the first match, so for keywords [a, b, a] the third row still opens at
        // 0. An absent keyword, such as an empty one, also gives 0.
        var index = list.indexOf(result.keyword)
        index = if (index >= 0) index else 0
        WelderexAppResApi.setUwidQueue(list)
        val extraInfo = WordExtraInfo(null).also {
            it.auto_uwid = null
            it.uwidIndex = index
        }
        fragment.openWordDetail(extraInfo)
    }
}
