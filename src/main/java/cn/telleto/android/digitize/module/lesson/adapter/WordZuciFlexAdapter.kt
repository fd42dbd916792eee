package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo

class WordZuciFlexAdapter(context: Context) :
    SimpleBaseBindingAdapter<ZuciInfo, LayoutBookZuciContentBinding>(
        context,
        R.layout.layout_book_zuci_content
    ) {
    /**
     * Each call binds one word chip from the flex list.
     */
    override fun bindData(binding: ViewDataBinding, entity: Any?, holder: RecyclerView.ViewHolder) {
        val binding1 = binding as LayoutBookZuciContentBinding
        val item = entity as ZuciInfo
        binding1.pinyin = item.pinyin
        // turn the <wordk> markup into a red highlight
        binding1.text = item.word?.replace("<wordk>", "<font color='#e35554'>")
            ?.replace("</wordk>", "</font>").orEmpty()

        // Only words with a non-empty uwid are underlined. Clearing the flag removes a recycled
        // view's underline and keeps the other paint flags.
        StringBindingAdapter.setTextUnderline(binding1.tvZuciWord, !item.uwid.isNullOrEmpty())
    }
}
