/*
 * Passes each toggle of a word-book row's switch to the adapter's onCheckedChange callback, as the
 * row position and the new checked state. It then writes that state back to the row's bound
 * switch. When the adapter has no callback, the toggle is neither forwarded nor written back.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton
import cn.telleto.android.digitize.databinding.LayoutDialogWordBookSortItemBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class WordBookSwitchListener : CompoundButton.OnCheckedChangeListener {
    val adapter: DialogEnglishBookSort.WordBookListAdapter
    val holder: BaseDataBindingHolder<*>
    val binding: LayoutDialogWordBookSortItemBinding

    constructor(
        adapter: DialogEnglishBookSort.WordBookListAdapter,
        holder: BaseDataBindingHolder<*>,
        binding: LayoutDialogWordBookSortItemBinding
    ) {
        this.adapter = adapter
        this.holder = holder
        this.binding = binding

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val onCheckedChange = adapter.onCheckedChange
        if (onCheckedChange != null) {
            // The position is read when the toggle happens, so it follows the row if the list has
            // shifted since binding.
            onCheckedChange.invoke(holder.layoutPosition, isChecked)
            binding.itemSwitch?.isChecked = isChecked
        }
    }
}
