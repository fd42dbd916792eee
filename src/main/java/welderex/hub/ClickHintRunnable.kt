package welderex.hub

import android.app.Activity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragment
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

/**
 * A hint posted after a tap on the paper book. kind 1 is the first-page guide, shown once: the
 * flag is saved before the hint opens.
 */
class ClickHintRunnable(
    private val kind: Int,
    private val fragment: NativeBookFragment,
    private val activity: Activity
) : Runnable {
    override fun run() {
        if (activity.isFinishing) {
            return
        }
        when (kind) {
            1 -> if (!fragment.guideShow) {
                fragment.guideShow = true
                FingerprintDialog(activity).also {
                    it.setImage(R.drawable.ic_tutorial_page)
                    it.build()
                }.show()
            }
        }
    }
}
