/*
 * Routes a tap on a plan row: without authorization, every row but the first opens the purchase
 * screen; otherwise an unlocked plan starts training with its id and title, and a locked one shows
 * a toast.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.module.reader.adapter.ReadBookPlanAdapter
import welderex.hub.ActivityHelper
import welderex.hub.MembershipChecker

/**
 * Plans after the first need authorization; locked plans only show a toast.
 */
class ReadPlanLockClickListener(
    private val planAdapter: ReadBookPlanAdapter,
    private val activity: ReadBookshelfActivity,
) : DoubleSimpleBindingAdapter.OnItemClickListener {

    override fun onItemClick(
        position: Int,
        itemView: View,
    ) {
        // A null plan list or a null entry at the tapped position ends the tap with nothing shown.
        val plans = planAdapter.plans ?: return
        val plan = plans[position] ?: return
        val authorized = MembershipChecker.isAuthorized("2562560", true)
        // Position 0 skips the authorization gate, so the first plan always reaches the unlocked
        // or locked check.
        if (!authorized && position != 0) {
            ActivityHelper.showPurchase(activity, 102)
        } else if (plan.unlocked) {
            val intent = Intent(activity, ReadTrainingActivity::class.java)
            intent.putExtra("extra_book_id", plan.id)
            intent.putExtra("extra_book_title", plan.title)
            activity.startActivity(intent)
        } else {
            activity.showToast(activity.getString(R.string.exam_lock_toast))
        }
    }
}
