/*
 * Puts the values of an incoming map into a memorize bean, then refreshes item 2 of the home
 * fragment's column adapter.
 */
package welderex.hub

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.home.ui.HomeMainFragmentV5
import cn.telleto.android.digitize.pojo.HomeModuleMemorizeBean

class HomeMemorizeObserver(private val fragment: HomeMainFragmentV5) : Observer<Any?> {

    override fun onChanged(t: Any?) {

        // A null value leaves unitInfos null, and a non-HashMap value throws ClassCastException.
        val all = t as HashMap<*, *>?

        val bean = HomeModuleMemorizeBean()
        bean.unitInfos = all?.values?.toList()?.toArrayList()
        fragment.columnAdapter?.let {
            it.memorizeBean = bean
            it.notifyItemChanged(2)
        }
    }
}
