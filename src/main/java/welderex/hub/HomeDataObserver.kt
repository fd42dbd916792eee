/*
 * Reacts to a home-data update by logging it under the fragment's tag and launching a coroutine on
 * the fragment that fills a key list.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

internal class HomeDataObserver(
    private val fragment: HomeMainFragmentV5
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val data = value as String
        WelderexLogApi.error(fragment.logTag, "SharedVM:homeDataUpdated:$data")
        // A fresh list for each update, so launches never share keys.
        val categoryKeys = ArrayList<String>()
        fragment.launch(block = LoadCategoryKeysCoroutine(fragment, categoryKeys))
    }
}
