/*
 * Shows a scan guide whose cover image spans the screen width minus 36dp, with its height set for
 * a 16:9 frame. The close icon dismisses the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogBookScanGuideBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import com.welderex.framework.api.WelderexAppUiApi

@StabilityInferred(parameters = 1)
class DialogBookScanGuide : BaseDbDialogFragment<LayoutDialogBookScanGuideBinding>() {

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onInitView() {
    }

    override fun onInitData() {
        dataBinding.apply {
            ivClose.setOnClickListener { dismiss() }
            ivPlayVideo.setOnClickListener { }
            // For example, a 1080px-wide screen at density 3 gives 1080 − 108 = 972px wide, and
            // integer division gives 972 × 1080 / 1920 = 546px high.
            ivCover.layoutParams.also { params ->
                params.width =
                    WelderexAppUiApi.getScreenWidth(ivCover.context, false) - WelderexAppUiApi.dip2px(36f)
                // Keep the cover at a 1920x1080 aspect ratio
                params.height = params.width * 1080 / 1920
                ivCover.layoutParams = params
            }
            WelderexAppUiApi.loadResImage(ivCover, R.drawable.scan_guide_cover, false, false, 12, false)
        }
    }

    companion object {
        val TAG: String by lazy { "DialogBookScanGuide" }
    }
}
