/*
 * Binds RobotTypeInfo items into the home robot list item layout by handing each one to the
 * generated binding's data variable.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutHomeRobotItemBinding
import cn.telleto.android.digitize.pojo.RobotTypeInfo

class HomeRobotAdapter(context: Context) :
    SimpleBaseBindingAdapter<RobotTypeInfo, LayoutHomeRobotItemBinding>(context, R.layout.layout_home_robot_item) {

    /**
     * Both casts are unchecked, so the list must hold only non-null RobotTypeInfo items.
     */
    override fun bindData(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        (binding as LayoutHomeRobotItemBinding).data = item as RobotTypeInfo
    }

}
