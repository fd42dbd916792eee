/*
 * Observer for the V5 word search activity: kind 0 adds a received uwid to the page view model,
 * and any other kind refreshes the search box text from the detail view model's current word.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.ActivityWordV5SearchBinding
import cn.telleto.android.digitize.module.dict.ui.WordSearchV5Activity
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.pojo.DictData
import com.welderex.framework.api.WelderexAppStringApi

class WordSearchObserver(val activity: WordSearchV5Activity, val kind: Int) : Observer<Any?> {
    companion object {
        const val listenerWordsUpdate: Int = 0
    }

    override fun onChanged(data: Any?) {
        when (kind) {
            listenerWordsUpdate -> {
                val uwid = data as String
                val model = activity.pageViewModel
                model.addUwid(uwid)
            }
            else -> {
                // The value is only cast, not read; the new text comes from currentWord instead.
                data as DictData?

                val bind = activity.binding as ActivityWordV5SearchBinding?
                if (bind != null) {
                    //先移除监听, 避免设置文本时触发
                    bind.searchView.removeTextChangedListener(activity)
                    val currentViewModel = activity.detailViewModel as WordDetailV5ViewModel
                    bind.searchView.setText(WelderexAppStringApi.text2Html(currentViewModel.currentWord?.word))
                    // Re-adding the activity as listener restores normal typing handling once the
                    // text has been set.
                    bind.searchView.addTextChangedListener(activity)
                }
            }
        }

    }
}
