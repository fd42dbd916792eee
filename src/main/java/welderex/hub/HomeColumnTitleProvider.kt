/*
 * Binds a home column title row: it hides the title block when the bean has no title and otherwise
 * shows that title, then uses the bean's category to choose which of the progress circle,
 * completed marker and add button are visible. The progress value is read from the owning
 * adapter's dailyStudyColumnItemProgress through getAdapter(), which gives null when that adapter
 * is not a HomeColumnAdapter. Every bind first resets the completed marker, so the category
 * branches only switch on what they need.
 */
package welderex.hub

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.HomeColumnItemTitleLayoutBinding
import cn.telleto.android.digitize.module.home.adapter.HomeColumnAdapter
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.CircleProgressBar
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.log.api.WelderexLogApi

class HomeColumnTitleProvider : BaseDataBindingNodeProvider() {
    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.home_column_item_title_layout

    override fun bindItem(
        holder: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        val columnBinding = binding as HomeColumnItemTitleLayoutBinding
        // A node that is not a HomeModuleTitleBean gives null here, so the title block is hidden
        // and the null category falls to the else branch, which hides both progress and button.
        val info = item as? HomeModuleTitleBean
        WelderexLogApi.info(
            "HomeColumnAdapter",
            "bindColumnTitle() info?.category = ${info?.category} dailyStudyColumnItemProgress = ${(getAdapter() as? HomeColumnAdapter)?.dailyStudyColumnItemProgress}"
        )

        if (info?.title.isNullOrEmpty())
            holder.setGone(R.id.rl_column_title, true)
        else {
            holder.setGone(R.id.rl_column_title, false)
            holder.setText(R.id.columns_item_title, info?.title)
        }
        val progressBar = holder.getView<CircleProgressBar>(R.id.column_study_progress)
        //学习完成后显示
        val completedView = holder.getView<View>(R.id.column_study_progress_completed)
        ViewClickBinder.bind(completedView)
        // Reset on every bind because a recycled holder may still show the marker from an earlier
        // category 1 row that had reached 100.
        completedView.visibility = View.GONE
        when (info?.category) {
            0 -> {
                holder.setGone(R.id.column_study_progress, true)
                holder.setGone(R.id.btn_add_column, true)
            }
            // These categories show the add button but never the progress circle.
            2, 5, 51, 6, 12, 13, 14, 15 -> {
                holder.setGone(R.id.column_study_progress, true)
                holder.setGone(R.id.btn_add_column, false)
            }
            1 -> {
                holder.setGone(R.id.column_study_progress, false)
                holder.setGone(R.id.btn_add_column, false)
                // Only exactly 100f counts as finished, so 99.9 still shows the circle.
                if ((getAdapter() as? HomeColumnAdapter)?.dailyStudyColumnItemProgress == 100f) {
                    completedView.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                } else {
                    completedView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    // Falls back to 0 when the adapter is not a HomeColumnAdapter or has no
                    // progress value.
                    val progress = (getAdapter() as? HomeColumnAdapter)?.dailyStudyColumnItemProgress ?: 0f
                    progressBar.setProgress(progress)
                }
            }
            3 -> {
                holder.setGone(R.id.column_study_progress, true)
                holder.setGone(R.id.btn_add_column, true)
            }
            // The progress view is hidden directly rather than through the holder, and the
            // completed marker is already GONE from the reset above.
            10, 11 -> {
                holder.setGone(R.id.btn_add_column, true)
                progressBar.visibility = View.GONE
            }
            else -> {
                holder.setGone(R.id.column_study_progress, true)
                holder.setGone(R.id.btn_add_column, true)
            }
        }
    }
}
