/*
 * Click handler for the history screen, with mode picking the action: 0 backs out, 1 enters delete
 * mode, 2 toggles select-all, and any other value clears every check and leaves delete mode.
 * Selection is held in each adapter item's checked flag, and delete mode is a LiveData on the view
 * model.
 */
package welderex.callback

import android.view.View
import com.welderex.lib.ocr.OcrHistoryActivity

class OcrHistoryClickListener(val activity: OcrHistoryActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Back leaves delete mode if it is on and closes the screen only when delete mode
                // is already off. postValue applies later on the main thread, so value still reads
                // true straight after this call.
                if (activity.viewModel.deleteMode.value == true) {
                    activity.viewModel.deleteMode.postValue(false)
                    return
                }
                activity.finish()
            }
            1 -> {
                activity.viewModel.deleteMode.postValue(true)
            }
            2 -> {
                // "selectAll" deselects all if they are all selected
                if (activity.adapter.items?.all { it.checked } == true) {
                    activity.adapter.items?.forEach { info ->
                        info.checked = false
                    }
                    activity.adapter.notifyDataSetChanged()
                    activity.updateSelectAllText()
                    return
                }
                activity.adapter.items?.forEach { info ->
                    info.checked = true
                }
                activity.adapter.notifyDataSetChanged()
                activity.updateSelectAllText()
            }
            else -> {
                activity.adapter.items?.forEach { info ->
                    info.checked = false
                }
                activity.viewModel.deleteMode.postValue(false)
            }
        }
    }
}
