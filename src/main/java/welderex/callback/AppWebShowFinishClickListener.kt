/*
 * Finishes the given web-show activity on every click, since the stored mode has only an else
 * branch.
 */
package welderex.callback

import android.view.View
import com.welderex.policy.ui.AppWebShowActivity

class AppWebShowFinishClickListener(private val activity: AppWebShowActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            else -> {
                activity.finish()
            }
        }
    }
}
