/*
 * Closes a banner by saving a true flag under 00440_<nid> for each listed promotion in one saveAll
 * call, then removes the container's children and hides both the container and the extra view.
 */
package welderex.hub

import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

class HidePromotionBannerAction(private val list: List<AppPromotionInfo>,
                                private val group: ViewGroup,
                                private val view: View): (View) -> Unit {
    override fun invoke(v: View) {
        ContentValues().apply {
            list.forEach {
                put("00440_" + it.nid, true)
            }
            SettingDelegate.lazyInstance.instance.saveAll(this)
        }
        group.removeAllViews()
        group.visibility = View.GONE
        view.visibility = View.GONE
    }
}
