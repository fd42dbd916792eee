/*
 * Reacts to LiveData changes on the collection-move screen: for every kind the value is cast to a
 * nullable Pair and the fragment's adapter data is refreshed. A non-null value that is not a Pair
 * throws ClassCastException before the refresh.
 */
package welderex.callback

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.collection.ui.CollectionSubstanceMoveFragment
import kotlin.Pair

/**
 * 收藏内容移动页面的数据监听
 */
class CollectionSubstanceMoveObserver(private val fragment: CollectionSubstanceMoveFragment,private val kind: Int):
    Observer<Any?>{
    override fun onChanged(t: Any?) {
        when(kind){
            0->{
                val pair = t as Pair<*, *>?
                fragment.updateAdapterData()
            }
            else->{
                val mResult = t as Pair<*, *>?
                fragment.updateAdapterData()
            }
        }
    }
}
