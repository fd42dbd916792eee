/*
 * Binds each string item to a chip row and highlights the row whose adapter position matches
 * selectedPosition.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookPlainChipItemBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

/**
 * 绘本适配
 */
class BookChipAdapter(context: Context) : BaseBindingRecyclerAdapter(context, R.layout.layout_book_plain_chip_item) {

    /**
     * NO_POSITION highlights nothing. The value is read only while a row binds, so rows show a new
     * value only once they are rebound.
     */
    var selectedPosition  = RecyclerView.NO_POSITION

    override fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {

        val chipBinding = binding as LayoutBookPlainChipItemBinding
        val word = item as String?
        chipBinding.highlight = holder.adapterPosition == selectedPosition
        chipBinding.word = word
    }
}
