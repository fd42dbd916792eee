/*
 * Binds school lesson rows. Every row is shown with lock off, and master is set when every entry
 * of the item's list is in the view model's categories.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutSchoolLessonItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class SchoolLessonItemAdapter(
    context: Context,
    private val viewModel: SchoolBookViewModel
) : BaseBindingRecyclerAdapter(context, R.layout.layout_school_lesson_item) {

    override fun bindItem(binding: ViewDataBinding, item: Any?, baseHolder: RecyclerView.ViewHolder) {
        val itemBinding = binding as LayoutSchoolLessonItemBinding
        item as StudyBookEntity

        itemBinding.lock = false
        // A null list or null categories gives false. An empty list with non-null categories gives
        // true, because containsAll of nothing holds.
        itemBinding.master = item.list?.let { viewModel.categories?.containsAll(it) } ?: false
        itemBinding.data = item
    }

    /**
     * Runs during construction; the result of QuotaChecker.isAuthorized is ignored before the
     * whole list is redrawn.
     */
    init {
        QuotaChecker.isAuthorized("2562561", true)
        notifyDataSetChanged()
    }
}
