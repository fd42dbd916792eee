/*
 * Binds the header row of a column: it shows or hides the title and, from the node's category,
 * decides whether the study-progress ring and the add button are visible. The progress value is
 * read from scaleFactor on the parent HomeColumnAdapter at bind time, so a new value only appears
 * after this row is rebound.
 */
package cn.telleto.android.digitize.module.home.provider

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.HomeColumnItemTitleLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.widgets.CircleProgressBar

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.repo.extension.hide
import com.welderex.log.api.WelderexLogApi

class HomeColumnHeadItemProvider :
    AppBindNodeProvider<HomeColumnItemTitleLayoutBinding>() {

    /**
     * Item type 4 routes title nodes here; it must stay distinct from the types of the other
     * providers on the same adapter.
     */
    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.home_column_item_title_layout

    override fun convertNodeBinding(
        helper: BaseViewHolder, binding: HomeColumnItemTitleLayoutBinding, item: BaseNode
    ) {
        val info = (item as? HomeModuleTitleBean)
        // Logs the category and the parent's scaleFactor on every bind; both print as null when
        // the node or the adapter is of another type.
        WelderexLogApi.info(
            "HomeColumnAdapter",
            "bindColumnTitle() info?.category = ${info?.category} " + "dailyStudyColumnItemProgress = ${(getAdapter() as? HomeColumnAdapter)?.scaleFactor}"
        )
        // A null title, an empty title, or a node that is not a HomeModuleTitleBean all hide the
        // whole title row.
        if (info?.title.isNullOrEmpty()) {
            helper.setGone(R.id.rl_column_title, true)
        } else {
            helper.setGone(R.id.rl_column_title, false)
            helper.setText(R.id.columns_item_title, info?.title)
        }
        val progressBar = helper.getView<CircleProgressBar>(R.id.column_study_progress)

        // Reset on every bind before the category switch; only the category 1 branch sets this
        // view's visibility again.
        val completeImg = helper.getView<View>(R.id.column_study_progress_completed).apply {
            hide()
        }
        when (info?.category) {
            // These categories hide the progress view and keep the add button shown.
            5, 2, 51, 6, 12, 13, 14, 15 -> {
                helper.setGone(R.id.column_study_progress, true)
                helper.setGone(R.id.btn_add_column, false)
            }

            1 -> { //微学习
                helper.setGone(R.id.column_study_progress, false)
                helper.setGone(R.id.btn_add_column, false)
                // Exact float match: a scaleFactor of 100f shows the completed image and hides the
                // ring, 42.5f shows the ring at 42.5, and a missing parent adapter gives null, so
                // the ring shows at 0.
                if ((getAdapter() as? HomeColumnAdapter)?.scaleFactor == 100f) { //完成
                    completeImg.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                } else {
                    completeImg.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress =
                        (getAdapter() as? HomeColumnAdapter)?.scaleFactor ?: 0f
                }
            }

            3 -> {
                helper.setGone(R.id.column_study_progress, true)
                helper.setGone(R.id.btn_add_column, true)
            }

            // Hides the add button and the ring; the ring is hidden through its view reference
            // instead of setGone, which has the same effect on the same view.
            10, 11 -> {
                helper.setGone(R.id.btn_add_column, true)
                progressBar.visibility = View.GONE
            }

            0 -> {
                helper.setGone(R.id.column_study_progress, true)
                helper.setGone(R.id.btn_add_column, true)
            }

            else -> {
                // A null category also lands here and, like category 0, hides both the progress
                // view and the add button.
                helper.setGone(R.id.column_study_progress, true)
                helper.setGone(R.id.btn_add_column, true)
            }
        }
    }
}
