/*
 * Observes one of two streams for the OCR history screen, chosen per instance by mFlags. Flag 0
 * receives the history list, and any other value receives the selection-mode flag. Each update
 * writes into the shared activity.adapter, refreshes it fully, then switches view visibility in
 * the activity's binding.
 */
package welderex.callback

import android.view.View
import androidx.lifecycle.Observer
import com.welderex.lib.ocr.OcrHistoryActivity

class OcrHistoryObserver(
    private val activity: OcrHistoryActivity, private val mFlags: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mFlags) {
            0 -> {
                // The list cast is unchecked, so element types are not verified here, and a null
                // value is stored into the adapter as is.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>?
                val adapter = activity.adapter
                adapter.items = list
                adapter.notifyDataSetChanged()
                // Null and empty lists are treated alike: the empty placeholder shows and the
                // image list hides.
                if (!list.isNullOrEmpty()) {
                    activity.mDataBinding.llEmptyContent.visibility = View.GONE
                    activity.mDataBinding.rvImages.visibility = View.VISIBLE
                } else {
                    activity.mDataBinding.llEmptyContent.visibility = View.VISIBLE
                    activity.mDataBinding.rvImages.visibility = View.GONE
                }
            }

            else -> {
                // A null value throws here, because the cast is to a non-null Boolean.
                val isSelectionMode = value as Boolean
                val adapter = activity.adapter
                adapter.selectionMode = isSelectionMode
                adapter.notifyDataSetChanged()
                // Selection mode shows the selection area and the delete button and hides the
                // clear icon; leaving it reverses all three.
                if (isSelectionMode) {
                    activity.mDataBinding.llSelectionArea.visibility = View.VISIBLE
                    activity.mDataBinding.ivToolbarClear.visibility = View.GONE
                    activity.mDataBinding.tvDelete.visibility = View.VISIBLE
                } else {
                    activity.mDataBinding.llSelectionArea.visibility = View.GONE
                    activity.mDataBinding.ivToolbarClear.visibility = View.VISIBLE
                    activity.mDataBinding.tvDelete.visibility = View.GONE
                }
            }
        }
    }
}
