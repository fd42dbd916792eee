package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.dict.ui.WordIndexV5ListFragment
import cn.telleto.android.digitize.module.dict.vm.WordIndexV5ViewModel
import cn.telleto.android.digitize.pojo.IndexTagInfo
import cn.telleto.android.digitize.pojo.WordIndexV5Info
import cn.telleto.android.digitize.repo.database.api.DBUserTagApi
import cn.telleto.android.digitize.repo.database.impl.DaoUserTagImpl
import com.welderex.framework.api.WelderexAppAccountApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Observer for the v5 word index screen; [kind] selects which live data it handles:
 * 0 the index type, 1 the sidebar list, 2 the word whose mark button was clicked.
 */
class IndexListObserver(val fragment: WordIndexV5ListFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                // The index type ("py", "bs", "bh") is the key prefix the view model's loader
                // searches for; the loader posts the sidebar list.
                fragment.viewModel.searchLiveData.value = it as String?
                fragment.viewModel.loadWordsListData()
            }
            1 -> {
                val listData = it as List<WordIndexV5Info>?
                if (listData.isNullOrEmpty()) {
                    return
                }
                fragment.apply {
                    // The sidebar gets the list now, so its first row can be opened at once and
                    // its words fill the content list.
                    sidebarAdapter.setItems(listData)
                    toggleItem(0)
                }
            }
            else -> {
                // The mark button of a word row: removes the word's mark when it has one, else
                // adds it; the row then shows the new state.
                val item = it as WordIndexV5Info? ?: return
                val tag = item.uwid?.toIntOrNull() ?: return
                if (item.marked.get()) {
                    DBUserTagApi.deleteUserTag(0, tag)
                } else {
                    val info = IndexTagInfo()
                    info.classify = fragment.viewModel.indexType.value
                    info.key = item.dictWord?.word
                    info.uwid = item.uwid
                    info.modify_time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                    DaoUserTagImpl.insertUserTag(
                        WelderexAppAccountApi.getCurrentLoginUserUid(),
                        0,
                        tag,
                        fragment.viewModel.getGson().toJson(info)
                    )
                }
                WordIndexV5ViewModel.refreshMarked(item)
            }
        }
    }
}
