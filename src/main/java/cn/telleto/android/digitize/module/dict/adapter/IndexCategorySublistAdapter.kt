/*
 * Shows string options, marking the one equal to selectedItem. The selected row gets a green check
 * icon tinted with the theme color, and every other row gets an empty circle tinted with the hint
 * color.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

class IndexCategorySublistAdapter() :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_dialog_select_line_item) {

    /**
     * Compared by string equality on each bind, so null matches no row. Assigning it does not
     * redraw anything by itself; rows change only when the adapter rebinds them.
     */
    var selectedItem: String? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_select_title, item)
            .setImageResource(R.id.iv_select_icon,
                if (item == selectedItem) {
                    R.drawable.ic_check_circle_green
                } else {
                    R.drawable.ic_unselect_circle
                })
        WelderexAppUiApi.setTint(holder.getView<ImageView>(R.id.iv_select_icon), ContextCompat.getColor(context,
            if (item == selectedItem) {
                R.color.theme_color
            } else {
                R.color.font_color_hint
            }))
    }

}
