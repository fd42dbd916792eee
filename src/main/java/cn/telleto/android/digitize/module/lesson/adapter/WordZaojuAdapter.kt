/*
 * Binds one example-sentence row, turning its markup into HTML font tags before passing the text
 * to the layout binding.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.ui.SimpleBaseBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookZaojuContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData.ZuciInfo

class WordZaojuAdapter(context: Context?, layoutId: Int) :
    SimpleBaseBindingAdapter<ZuciInfo, LayoutBookZaojuContentBinding>(context!!, layoutId) {
    override fun bindData(binding: ViewDataBinding, entity: Any?, holder: RecyclerView.ViewHolder) {
        val binding1 = binding as LayoutBookZaojuContentBinding
        // A null word binds an empty string; "a<wordk>b</wordk>" becomes "a<font
        // color='#e35554'>b</font>".
        val item = entity as ZuciInfo
        // turn the <wordk> markup into a red highlight
        binding1.text = item.word?.replace("<wordk>", "<font color='#e35554'>")
            ?.replace("</wordk>", "</font>").orEmpty()
    }
}
