/*
 * Routes clicks on the reading result share screen by mode. Mode 0 finishes the screen with the
 * shared-element transition, mode 1 calls finishActivity, and any other value shows the share
 * dialog.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity

class ReadingResultShareClickListener(private val activity: (ReadingResultShareActivity), private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.supportFinishAfterTransition()
            }
            1 -> {
                activity.finishActivity()
            }
            else -> {
                activity.shareDialog.show()
            }
        }

    }


}
