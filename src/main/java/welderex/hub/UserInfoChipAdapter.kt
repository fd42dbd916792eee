/*
 * Binds string chips for the user info collection screen, marking as checked the row whose adapter
 * position equals selectedPosition.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBinding
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class UserInfoChipAdapter(
    context: UserInfoCollectActivity
) : BaseBindingRecyclerAdapter(context, R.layout.layout_user_info_chip_item) {

    /**
     * -1 means no chip is checked. Assigning this does not rebind rows, so the caller must notify
     * the adapter to refresh the checks.
     */
    var selectedPosition: Int = -1

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        binding as LayoutUserInfoChipItemBinding
        val text = item as String
        binding.text = text

        binding.isChecked = selectedPosition == holder.adapterPosition
    }
}
