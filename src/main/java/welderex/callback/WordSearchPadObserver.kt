/*
 * Feeds LiveData values into a pad search fragment, and type decides the cast. Type 0 gets a
 * Boolean for the input panel, 1 an Event holding a Pair of String and Int, and any other type an
 * Event holding suggestion text. A search hides the input panel and hands the word to the hosting
 * activity.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.FragmentSearchPadBinding
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.utils.Event
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject

//平板搜索
class WordSearchPadObserver(val fragment: WordSearchPadFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (type) {
            //控制输入法展示
            0 -> {
                it as Boolean
                // inputFragment may be null, and then neither call runs.
                if (it) {
                    fragment.inputFragment?.showInputPanel()
                } else {
                    fragment.inputFragment?.hideInputPanel2()
                }
            }
            //执行搜索
            1 -> {
                it as Event<*>
                (it.getContentIfNotHandled() as Pair<String, Int>?)?.run {
                    // An empty first item stops here, so no search starts for an empty word.
                    if (this.first.isNotEmpty()) {
                        val word = this.first
                        if (word.isNotEmpty()) {
                            if (this.second >= 3) {
                                val binding = fragment.dataBinding
                                val rawContent = binding.baseActivityMiddleSearch.text.toString()
                                when (this.second) {
                                    3, 4 -> {
                                        try {
                                            val searchJson = JSONObject()
                                            searchJson.put("word", rawContent)
                                            if (this.second == 4)
                                                searchJson.put("belong", ".example")
                                            searchJson.toString()
                                        } catch (e: JSONException) {
                                            WelderexLogApi.exception(fragment.logTag, e)
                                        }
                                    }
                                }
                            }
                            //触发搜索
                            fragment.inputFragment?.hideInputPanel2()
                            // The word is sent only when the fragment's activity is a
                            // MainPadActivity. Otherwise the as? cast yields null and nothing is
                            // sent, although the input panel has already been hidden.
                            val wordExtraInfo = WordExtraInfo(word)
                            (fragment.activity as? MainPadActivity)?.sendWordExtraInfo(wordExtraInfo)
                        }
                    }
                }
            }
            //请求联想词
            else -> {
                it as Event<*>
                // setText accepts null content, but the String cast on the next line needs the
                // content to be a non-null String.
                fragment.dataBinding.baseActivityMiddleSearch.setText(it.content as CharSequence?)
                fragment.searchSuggestion(it.content as String)
            }
        }
    }

}
