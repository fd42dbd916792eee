/*
 * Base for binding adapters created with an OcrTextCompareActivity; all of them share one item
 * layout and an optional click listener.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.lib.ocr.OcrTextCompareActivity

abstract class BaseCompareItemAdapter<M, B: ViewDataBinding>(context: OcrTextCompareActivity) :
    BaseBindingAdapter<M, B>(context) {

    val layoutRes: Int =
        R.layout.layout_text_compare_item

    var callback: BaseImageAdapter.ItemClickListener? = null
}
