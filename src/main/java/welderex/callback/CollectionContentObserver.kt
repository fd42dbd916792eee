/*
 * Reacts to observer updates for the collection content fragment by casting each value to Event,
 * then reloading or reinitialising data depending on kind.
 */
package welderex.callback

import androidx.lifecycle.Observer

import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.utils.Event

import com.welderex.log.api.WelderexLogApi

class CollectionContentObserver(
    private val fragment: CollectionContentFragment,
    private val kind: Int,
) : Observer<Any> {
    override fun onChanged(it: Any) { 
        val event = it as Event<*>
        if (kind == 0) {
            // A null contentType falls back to 1.
            fragment.getData(fragment.contentType ?: 1)
        } else if (kind == 1) {
            // The event is expected to carry a number
            (event.content as Number).toInt()
            fragment.initData2()
        } else {
            // Other kinds act only when the event content equals 4. For example, 4 logs and
            // reinitialises, while 3 is ignored.
            if ((event.content as Number).toInt() == 4) {
                WelderexLogApi.info(fragment.getLogTag(), "viewModel.homeCollectShow it = ${event.content}")
                fragment.initData2()
            }
        }
    }
}
