/*
 * Binds each WriteGuideEntity to the stroke popup write item layout for a RecyclerView, by
 * overriding bindItem from BindingAdapterBase.
 */
package welderex.hub

import android.content.Context

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.databinding.LayoutStrokePopupWriteItemBinding
import cn.telleto.android.digitize.pojo.WriteGuideEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class StrokePopupWriteBinder(context: Context) : BindingAdapterBase(context, R.layout.layout_stroke_popup_write_item) {

    override fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        // Both casts are unchecked, so a null item, an item of another type or another binding
        // class makes the cast throw.
        val itemBinding = binding as LayoutStrokePopupWriteItemBinding
        val entity = item as WriteGuideEntity
        itemBinding.setData(entity)
    }
}
