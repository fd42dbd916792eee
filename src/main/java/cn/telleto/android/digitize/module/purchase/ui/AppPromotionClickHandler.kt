/*
 * Forwards promotion banner taps to the push module's click handling, pairing the tapped promotion
 * info with the activity supplied at construction.
 */
package cn.telleto.android.digitize.module.purchase.ui

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.push.api.PushApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** Handles clicks on the promotion banner through the push module. */
internal class AppPromotionClickHandler(private val activity: BaseActivity) :
    (View?, AppPromotionInfo) -> Unit {

    /**
     * The view argument, which may be null, is ignored.
     */
    override fun invoke(view: View?, info: AppPromotionInfo) {
        PushApi.handlePushClick(activity, info)
    }
}
