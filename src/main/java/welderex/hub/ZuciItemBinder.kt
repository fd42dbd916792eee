package welderex.hub

import android.content.Context
import android.graphics.Paint
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookZuciContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class ZuciItemBinder(context: Context) :
    BaseBindingRecyclerAdapter(context, R.layout.layout_book_zuci_content) {

    override fun convert(dataBinding: ViewDataBinding?, data: Any?, holder: RecyclerView.ViewHolder) {
        val binding = dataBinding as LayoutBookZuciContentBinding
        val item = data as SchoolWordData.ZuciInfo
        binding.pinyin = item.pinyin
        // The <wordk> tags become red font tags for HTML; a null word becomes empty text.
        binding.text = item.word?.replace("<wordk>", "<font color='#e35554'>")
            ?.replace("</wordk>", "</font>").orEmpty()
        binding.let {
            // Only words with a uwid are underlined; the flag is cleared otherwise because
            // views are reused.
            it.tvZuciWord.paintFlags =
                if (item.uwid.isNullOrEmpty()) it.tvZuciWord.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                else it.tvZuciWord.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
