/*
 * Shows or hides the toolbar mask of a WordPagesActivity and keeps the activity's toolbar status
 * and pager swiping in step with it.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityWordViewpageBinding
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/**
 * 工具栏遮罩切换任务
 * 负责处理工具栏遮罩的显示/隐藏逻辑
 */
class ToolbarMaskTask(
    private val activity: WordPagesActivity,
    private val maskShow: Boolean,
    private val onMaskClick: () -> Unit
) {

    fun execute() {
        // The cast throws if the activity's binding is not ActivityWordViewpageBinding.
        val binding = activity.dataBinding as ActivityWordViewpageBinding

        binding.includeToolbarLayout.toolbarMask.visibility =
            if (maskShow) View.VISIBLE else View.GONE
        activity.updateToolbarStatus(maskShow)

        // The click listener and toolbar color are set only when showing; hiding leaves both as
        // they were.
        if (maskShow) {
            // 遮罩显示时，设置点击监听器
            binding.includeToolbarLayout.toolbarMask.setOnClickListener(
                ClickHandler2(binding, activity, 0, onMaskClick)
            )
            WordPagesActivity.updateToolbarColor(activity, true)
        }

        // Swiping between pages is disabled while the mask is visible.
        binding.viewPager.isUserInputEnabled = !maskShow
    }
}
