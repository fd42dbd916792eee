package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData

class WordDapeiFlexAdapter(context: Context, layoutRes: Int) : SimpleBaseBindingAdapter<SchoolWordData.ZuciInfo, LayoutBookZuciContentBinding>(context, layoutRes) {
    override fun bindData(binding: ViewDataBinding, t: Any?, holder: RecyclerView.ViewHolder) {
        t as SchoolWordData.ZuciInfo
        val bd: LayoutBookZuciContentBinding = binding as LayoutBookZuciContentBinding
        bd.pinyin = t.pinyin
        val tmp2 = t.word?.run {
            // Turns wordk markers into red font tags for HTML, e.g. "a<wordk>b</wordk>" becomes
            // "a<font color='#e35554'>b</font>".
            val tmp = this.replace("<wordk>","<font color='#e35554'>")
            tmp.replace("</wordk>","</font>")
        }
        // A null word leaves tmp2 null, which is shown as empty text.
        bd.text = tmp2 ?: ""
        val colorFlag = ContextCompat.getColor(context, R.color.font_color_main)
        bd.tvZuciWord.setTextColor(colorFlag)
        // Underline only words that have a uwid. Otherwise the flag left on a recycled view is
        // cleared, keeping the other paint flags.
        StringBindingAdapter.setTextUnderline(bd.tvZuciWord, !t.uwid.isNullOrEmpty())
    }

}
