/*
 * Acts as an (Int, String) callback that passes the selected position and the list in itemsHolder
 * to the slice view; the type argument is ignored.
 */
package welderex.hub

import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.component.WordPageSliceView

class ParticipleSelectHandler(
    private val sliceView: WordPageSliceView,
    private val itemsHolder: MutableHolder<List<AppHdbDictWord>?>,
) : (Int, String) -> Unit {

    override fun invoke(position: Int, type: String) {
        // The holder must already hold a list when a selection arrives, otherwise !! throws
        // NullPointerException.
        sliceView.onParticipleItemSelected(itemsHolder.value!!, position)
    }
}
