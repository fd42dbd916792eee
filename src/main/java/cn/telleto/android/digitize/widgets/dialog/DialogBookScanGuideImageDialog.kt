/*
 * Shows one guide image in a dialog that the close icon dismisses. The image view's width and
 * maximum height are set from the screen size before the drawable is loaded into it.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideImageBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import com.welderex.framework.api.WelderexAppUiApi

class DialogBookScanGuideImageDialog : BaseDbDialogFragment<LayoutDialogBookScanGuideImageBinding>() {
    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onInitData() {
        dataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        val layoutParams = dataBinding.ivCover.layoutParams
        // The width is the screen width minus 70 dp. For example, on a 1080 px wide screen where
        // dip2px(70f) returns 210, the image is 870 px wide.
        layoutParams.width = (WelderexAppUiApi.getScreenWidth(dataBinding.ivCover.context, false) - WelderexAppUiApi.dip2px(70f))
        dataBinding.ivCover.layoutParams = layoutParams
        // This caps the height at 80% of the screen height, so a 2000 px tall screen allows at
        // most 1600 px.
        dataBinding.ivCover.maxHeight = (WelderexAppUiApi.getScreenHeight(dataBinding.ivCover.context, false) * 0.8).toInt()
        WelderexAppUiApi.loadResImage(dataBinding.ivCover, R.drawable.scan_guide_cover)
    }

    override fun onInitView() {

    }

    companion object {
        val TAG: String by lazy { "DialogBookScanGuideImageDialog" }
    }
}
