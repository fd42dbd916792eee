/*
 * Binds each list item's word into the layout and turns its marker tags into font-colour tags.
 */
package welderex.hub

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.LayoutBookZaojuContentBinding
import cn.telleto.android.digitize.pojo.SchoolWordData
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class WordHighlightAdapter(context: Context) : BaseBindingRecyclerAdapter(context, R.layout.layout_book_zaoju_content) {

    override fun bindItem(v: ViewDataBinding, item: Any?, holder: RecyclerView.ViewHolder) {
        // Both casts assume that every item is a ZuciInfo and that the binding matches this
        // layout, and any other type throws ClassCastException.
        val itemBinding = v as LayoutBookZaojuContentBinding
        val info = item as SchoolWordData.ZuciInfo
        // For example, "a<wordk>b</wordk>" becomes "a<font color='#e35554'>b</font>". Because
        // ignoreCase is false, only lowercase markers are replaced.
        val text = info.word?.replace("<wordk>", "<font color='#e35554'>", false)
            ?.replace("</wordk>", "</font>", false)
        // When word is null, the text is empty.
        itemBinding.text = text.orEmpty()
    }
}
