/*
 * RecyclerView adapter that inflates layout_school_book_item for each row and passes that row's
 * StudyBookEntity to the generated binding.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutSchoolBookItemBinding
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class SchoolBookItemAdapter(context: Context
) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_school_book_item) {

    override fun bindItem(
        binding: ViewDataBinding,
        item: Any?,
        holder: RecyclerView.ViewHolder
    ) {
        // These casts are unchecked, so a binding or item of another type throws
        // ClassCastException.
        binding as LayoutSchoolBookItemBinding
        item as StudyBookEntity
        binding.data = item

    }

}
