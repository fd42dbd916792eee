/*
 * Binds one compound-word entry into its row layout: the pinyin, the word with its highlight tags
 * turned into font tags, the main font colour, and an underline when the entry has a uwid.
 */
package welderex.hub

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.base.binding.StringBindingAdapter
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ZuciContentBinder(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_book_zuci_content)
{
    override fun bindItem(dataBinding: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder)
    {
        // Both casts throw if the binding or item is of another type, and the item cast also
        // throws on null.
        val binding = dataBinding as LayoutBookZuciContentBinding
        val data = item as SchoolWordData.ZuciInfo
        // In the next step a null word becomes an empty string, and "<wordk>好</wordk>" becomes
        // "<font color='#e35554'>好</font>".
        binding.pinyin = data.pinyin
        // 将<wordk>标记转为红色字体
        binding.text = data.word?.replace("<wordk>", "<font color='#e35554'>")
            ?.replace("</wordk>", "</font>").orEmpty()
        // The colour is set on every bind, so a recycled row never keeps a colour from an earlier
        // item.
        binding.tvZuciWord.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.font_color_main
            )
        )

        // 有uwid的词加下划线
        StringBindingAdapter.setTextUnderline(binding.tvZuciWord, !data.uwid.isNullOrEmpty())
    }
}
