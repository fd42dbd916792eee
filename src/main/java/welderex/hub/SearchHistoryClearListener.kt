/*
 * Handles a dialog button click by launching ClearHistoryCoroutine in the fragment's scope with
 * the dialog and fragment; the button index is ignored.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.module.dict.ui.SearchHistoryFragment
import kotlinx.coroutines.launch

class SearchHistoryClearListener constructor(private val fragment: SearchHistoryFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, v: Int) {
        this.fragment.launch(block = ClearHistoryCoroutine(di, fragment))
    }
}
