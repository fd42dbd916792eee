/*
 * Handles a tap on a plan row by opening the result share screen with that plan's id, only when
 * the plan is passed.
 */
package cn.telleto.android.digitize.module.reader.ui

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.module.reader.adapter.ReadBookPlanAdapter

/**
 * Opens the result share page for a passed plan.
 */
class ReadPlanPassedClickListener(
    private val planAdapter: ReadBookPlanAdapter,
    private val activity: ReadBookshelfActivity,
) : DoubleSimpleBindingAdapter.OnItemClickListener {

    override fun onItemClick(
        position: Int,
        itemView: View,
    ) {
        // A null plan list or a null entry at the position makes the tap do nothing, as does an
        // unpassed plan.
        val plans = planAdapter.plans ?: return
        val plan = plans[position] ?: return
        if (plan.passed) {
            val intent = Intent(activity, ReadingResultShareActivity::class.java)
            intent.putExtra("extra_book_id", plan.id)
            activity.startActivity(intent)
        }
    }
}
