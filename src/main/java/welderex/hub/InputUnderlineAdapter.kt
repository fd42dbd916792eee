/*
 * Splits a sentence into one chip per character for a fill-in row: letters inside the keyword's
 * first case-insensitive match become empty underlined blanks, and every other character is shown
 * as text. splitIntoChips replaces the adapter data, bindItem renders each chip, and
 * findFirstUnderlineIndex finds the first blank that is still empty.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBinding
import cn.telleto.android.digitize.pojo.InputChipInfo
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import welderex.hub.HashProvider.StringUtil

class InputUnderlineAdapter(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_input_underline_item) {

    var onChipClick: ((String, Int) -> Unit)? = null

    override fun bindItem(binding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        binding as LayoutInputUnderlineItemBinding
        item as InputChipInfo

        // Uses the item count at bind time, so the last chip is recomputed whenever it is rebound.
        val isLastItem = holder.adapterPosition == itemCount - 1

        binding.apply {
            click = ClickHandler()
            isLast = isLastItem
            word = item.text
            pos = holder.adapterPosition

            // A filled chip containing any non-letter never shows a line; an empty or all-letter
            // chip keeps the needLine flag it was created with.
            underLine = if (item.text.isNotEmpty() && !StringUtil.isAllLetters(item.text)) {
                false
            } else {
                item.needLine
            }
        }
    }

    fun splitIntoChips(keyword: String?, sentence: String?) {
        if (keyword.isNullOrEmpty()) return

        setData(ArrayList<InputChipInfo>())

        // This is null when sentence is null, and null falls back to 0, so the keyword itself is
        // split and all its letters become blanks. For example, keyword "cat" in "A cat." gives
        // index 2, so positions 2 to 4 become blanks.
        val index = sentence?.indexOf(string = keyword, ignoreCase = true)

        // Letters inside the keyword's span become blanks to fill in; everything else is shown as is
        (sentence ?: keyword).forEachIndexed { i, c ->
            if (i >= (index
                    ?: 0) && i < (keyword.length + (index
                    ?: 0)) && StringUtil.isLetter(c)
            ) {
                // The expected letter is kept in word while text stays empty until it is filled
                // in.
                addData(InputChipInfo(text = "", needLine = true, cursor = -1, word = c.toString()))
            } else {
                addData(InputChipInfo(text = c.toString(), needLine = false, cursor = -1))
            }
        }
    }

    /**
     * Returns -1 when there is no data or every underlined blank already has text.
     */
    fun findFirstUnderlineIndex(): Int {
        val list = dataList
        val size = list?.size ?: 0
        for (index in 0 until size) {
            val info = list?.get(index) as InputChipInfo?
            if (info?.text.isNullOrEmpty() && info?.needLine == true) {
                return index
            }
        }

        return -1
    }

    inner class ClickHandler
}
