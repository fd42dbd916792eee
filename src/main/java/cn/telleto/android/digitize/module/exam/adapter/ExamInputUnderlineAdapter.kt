package cn.telleto.android.digitize.module.exam.adapter

import android.content.Context
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.BaseDoubleBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBinding
import cn.telleto.android.digitize.pojo.InputChipInfo

/**
 * 拼写题的输入格：答案里的字母是要填的空格（带底线），其他字符原样显示。
 */
class ExamInputUnderlineAdapter(context: Context, @LayoutRes private val layoutRes: Int) :
    BaseDoubleBindingAdapter<InputChipInfo, LayoutInputUnderlineItemBinding, LayoutInputUnderlineItemBinding>(context) {

    /**
     * Called with (text, position) when a cell is tapped, and with ("-0-", -1) for the delete
     * icon of the last cell.
     */
    var clickHandler2: ((String, Int) -> Unit)? = null

    override fun getFirstLayoutId(): Int = layoutRes

    override fun getSecondLayoutId(): Int = layoutRes

    override fun bindFirstItem(binding: ViewDataBinding, item: InputChipInfo, holder: RecyclerView.ViewHolder) {
        val bd = binding as LayoutInputUnderlineItemBinding
        val position = holder.bindingAdapterPosition
        bd.click = ClickProxy()
        bd.word = item.text
        bd.pos = position
        bd.isLast = position == itemCount - 1
        bd.underLine = item.needLine
    }

    override fun bindSecondItem(binding: ViewDataBinding, item: InputChipInfo, holder: RecyclerView.ViewHolder) {
        bindFirstItem(binding, item, holder)
    }

    /**
     * Builds the cells for answer. Without a phrase every letter of answer is a blank. With one,
     * the phrase is shown and only the letters where answer stands in it (ignoring case) are
     * blanks; if answer is not found, the blanks start at the beginning of the phrase.
     */
    fun setAnswer(answer: String, phrase: String?) {
        val text = phrase ?: answer
        val start = if (phrase == null) 0 else phrase.indexOf(answer, ignoreCase = true).coerceAtLeast(0)
        val end = if (phrase == null) text.length else start + answer.length
        val chips = ArrayList<InputChipInfo>()
        text.forEachIndexed { i, c ->
            if (i in start until end && c.isLetter()) {
                chips.add(InputChipInfo("", true, -1, c.toString()))
            } else {
                chips.add(InputChipInfo(c.toString(), false, -1))
            }
        }
        setItems(chips)
    }

    /**
     * Returns the first cell still to be filled, or -1 when every blank has text.
     */
    fun findFirstBlankIndex(): Int {
        return items?.indexOfFirst { it.needLine && it.text.isEmpty() } ?: -1
    }

    inner class ClickProxy {
        val adapter: ExamInputUnderlineAdapter get() = this@ExamInputUnderlineAdapter
    }
}
