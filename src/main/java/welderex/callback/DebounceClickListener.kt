/*
 * Adapts the quick-adapter item click and item child click callbacks to one lambda, passing view,
 * position and adapter in that order. Nothing is kept between clicks. The mode value has only an
 * else branch, so both callbacks always make the same call.
 */
package welderex.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class DebounceClickListener(
    private val debounceCall: (
        view: View, position: Int, baseQuickAdapter: BaseQuickAdapter<*, *>
    ) -> Unit,
    private val mode: Int
) : OnItemClickListener, OnItemChildClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            else -> {
                debounceCall.invoke(view, position, adapter)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mode) {
            else -> {
                debounceCall.invoke(view, position, adapter)
            }
        }
    }
}
