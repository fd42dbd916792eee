/*
 * Forwards one shared LiveData value to a fragment, with the fragment and the value cast to the
 * types that objectType selects. For the two home fragments, the value is logged as a notice, and
 * a memorized-data reload is launched with an empty list. For the pad search fragment, the value
 * is an index name. It is posted to the view model and queued to the index name view, and a
 * main-dispatcher coroutine then writes it as text.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import com.welderex.log.api.WelderexLogApi
import welderex.callback.SearchPadRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// objectType: 0 = home column, 1 = home main, otherwise pad search index
class FragmentUpdateObserver(private val fragment: BaseVmDbFragment<*, *>, private val objectType: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (objectType) {
            0 -> {
                // A fragment of another class or a non-String value throws ClassCastException, so
                // each observer must be paired with the fragment its objectType names.
                val fra = fragment as HomeColumnFragment
                val noticeMsg: String = value as String
                WelderexLogApi.error(fra.logTag, "SharedVM:homeDataUpdated:" + noticeMsg)
                val list = ArrayList<String>()
                fra.launch { fra.refreshMemorizeDatas(list) }
            }
            1 -> {
                val fra = fragment as HomeMainFragmentV5
                val noticeMsg: String = value as String
                WelderexLogApi.error(fra.logTag, "SharedVM:homeDataUpdated:" + noticeMsg)
                val list = ArrayList<String>()
                fra.launch { fra.getMemorizeDatas(list) }
            }
            else -> {
                val fra = fragment as SearchEnglishTabPadFragment
                val indexname = value as String
                WelderexLogApi.info(fra.logTag, "indexname = " + indexname)
                fra.mainPadHomeViewModel.indexListVisible.postValue(false)
                fra.mainPadHomeViewModel.indexName.postValue(indexname)
                fra.dataBinding.tvIndexDictionaryName?.post(SearchPadRunnable(fra, 1))
                fra.launch(Dispatchers.Main) { createObserverCoroutine(fra, indexname) }
            }
        }
    }
}

// Shows the newly chosen index name on the pad search tab.
internal fun createObserverCoroutine(fragment: SearchEnglishTabPadFragment, indexName: String) {
    fragment.dataBinding.tvIndexDictionaryName.text = indexName
}
