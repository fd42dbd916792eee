package cn.telleto.android.digitize.module.robot.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutHomeRobotItemBinding
import cn.telleto.android.digitize.pojo.RobotTypeInfo

/**
 * Each row only sets the binding's data variable to its RobotTypeInfo.
 */
class HomeRobotAdapter protected constructor() :
    SimpleBaseBindingAdapter<RobotTypeInfo, LayoutHomeRobotItemBinding>(null, 0) {

    override fun bindData(binding: LayoutHomeRobotItemBinding, item: RobotTypeInfo, holder: RecyclerView.ViewHolder) {
        binding.data = item
    }

}
