/*
 * Routes clicks for several unrelated screens through one listener. The type code given at
 * construction chooses the action, and target is cast to the class that action expects, so a
 * target of the wrong class throws ClassCastException on click.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.purchase.ui.ProductPurchaseActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.lib.ocr.PhotoTranslationActivity
import com.welderex.log.api.WelderexLogApi
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.ui.UserComplaintActivity

class ClickHandler6(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any code other than 0 to 4, including a negative one, falls to the last branch and
        // finishes a UserComplaintActivity.
        when (type) {
            0 -> {
                val activity = target as HomeLessonListActivity
                // Edit mode is set before the adapter rebinds, so the rebound rows see it.
                activity.isEditMode = true
                activity.adapter?.notifyDataSetChanged()
                activity.refreshToolbar()
            }
            1 -> {
                val holder = target as BaseViewHolder
                holder.adapterPosition
            }
            2 -> {
                WelderexUserPolicyApi.showFeedbackPage(target as ProductPurchaseActivity)
            }
            3 -> {
                (target as AppStrokeShowActivity<*>).finish()
            }
            4 -> {
                val activity = target as PhotoTranslationActivity
                WelderexLogApi.info(activity.TAG, "click loading anim when loading...")
            }
            else -> {
                (target as UserComplaintActivity).finish()
            }
        }
    }
}
