/*
 * Adapter for OCR history entries built on BaseImageAdapter. It adds an edit-mode flag and an item
 * click callback, and gives view type 1 to entries whose itemType is 1 and type 0 to all other
 * entries.
 */
package welderex.hub

import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBinding
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBinding
import com.welderex.lib.ocr.OcrHistoryActivity
import com.welderex.lib.ocr.bean.OcrTranslationInfo

class OcrHistoryAdapter(mContext: OcrHistoryActivity) :
    BaseImageAdapter<OcrTranslationInfo, LayoutImageHeadBinding, LayoutImageItemBinding>(mContext) {
    var editMode = false

    var itemClickListener: ((View, OcrTranslationInfo, Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // A negative position or missing item gives a null info, which maps to type 0.
        val info = if (position >= 0) items?.get(position) else null
        return if (info?.itemType == 1) 1 else 0
    }
}
