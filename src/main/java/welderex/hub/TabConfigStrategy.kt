package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

/**
 * Runs when the index hint of the paper book is closed: the zoom hint follows at once, if it has
 * not been shown yet.
 */
class TabConfigStrategy(
    private val fragment: NativeBookFragment,
    private val activity: Activity
) : FingerprintDialog.DismissListener {
    override fun onDismiss() {
        if (!fragment.isZoomShown && !activity.isFinishing) {
            fragment.zoomShow = true
            FingerprintDialog(activity).also {
                it.setImage(R.drawable.ic_finger)
                it.build()
            }.show()
        }
    }
}
