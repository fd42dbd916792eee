/*
 * Click listener for AppPromotionPageActivity: kind 0 calls initData3, and every other kind
 * finishes the activity.
 */
package welderex.callback

import android.view.View

import com.welderex.framework.repo.operation.widget.AppPromotionPageActivity

class PromotionClickListener(val activity: AppPromotionPageActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.initData3()
            1 -> activity.finish()
            else -> activity.finish()
        }
    }
}
