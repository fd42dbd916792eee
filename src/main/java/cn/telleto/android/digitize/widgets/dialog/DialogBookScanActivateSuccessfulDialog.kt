/*
 * Confirms a successful book activation with a cover image sized to the screen, and can also close
 * the hosting activity. The "extra_key_is_finished" argument is read in onCreate, and onDismiss
 * acts on it after the base dismissal runs.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogBookActivateSuccessfulBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import com.welderex.framework.api.WelderexAppUiApi

@StabilityInferred(parameters = 0)
class DialogBookScanActivateSuccessfulDialog :
    BaseDbDialogFragment<LayoutDialogBookActivateSuccessfulBinding>() {

    var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both yield false, leaving the activity open.
        finished = arguments?.getBoolean("extra_key_is_finished") ?: false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Applies to every dismissal, whether from the close icon, the confirm view or any other
        // path.
        if (finished) {
            activity?.finish()
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onInitView() {

    }

    override fun onInitData() {
        dataBinding.apply {
            ivClose.setOnClickListener { dismiss() }
            vConfirm.setOnClickListener { dismiss() }
            ivCover.layoutParams.also { params ->
                params.width =
                    WelderexAppUiApi.getScreenWidth(ivCover.context, false) - WelderexAppUiApi.dip2px(70f)
                ivCover.layoutParams = params
            }
            // Caps the height at 80% of the screen height, e.g. 2000px tall gives 1600px.
            ivCover.maxHeight = (WelderexAppUiApi.getScreenHeight(ivCover.context, false) * 0.8).toInt()
            WelderexAppUiApi.loadResImage(ivCover, R.drawable.icon_book_activate_successful)
        }
    }

    companion object {
        val TAG: String by lazy { "DialogBookScanActivateSuccessfulDialog" }
    }
}
