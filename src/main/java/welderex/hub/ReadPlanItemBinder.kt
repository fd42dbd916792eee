/*
 * Binds a read-plan list row by passing the item to the generated layout binding's data variable.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutReadPlanItemBinding
import cn.telleto.android.digitize.module.reader.ui.ReadBookshelfActivity
import cn.telleto.android.digitize.pojo.ReadPlanInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ReadPlanItemBinder(context: ReadBookshelfActivity) :
    BindingAdapterBase(context, R.layout.layout_read_plan_item) {

    override fun convert(binding: ViewDataBinding,
                         data: Any?,
                         holder: RecyclerView.ViewHolder) {
        with(binding as LayoutReadPlanItemBinding) {
            // The cast to ReadPlanInfo? lets a null item through but throws ClassCastException for
            // any other non-null type. A binding of another layout also fails the cast above.
            setData(data as ReadPlanInfo?)
        }
    }
}
