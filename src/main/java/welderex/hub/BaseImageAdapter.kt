/*
 * Base adapter for image history lists that pairs a head item layout with an image item layout,
 * and declares a click callback that reports position and view.
 */
package welderex.hub

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.lib.ocr.OcrHistoryActivity

abstract class BaseImageAdapter<M : Any, BH : ViewDataBinding, BC : ViewDataBinding>(
    context: OcrHistoryActivity
) : BaseHeadItemAdapter<M, BH, BC>(
    context
) {

    val headLayoutRes = R.layout.layout_image_head

    val itemLayoutRes = R.layout.layout_image_item

    /**
     * Listener for item clicks, reporting the adapter position together with the clicked view.
     */
    interface ItemClickListener {

        fun onItemClick(
            position: Int,
            view: View
        )
    }
}
