/*
 * Node provider for view type 2 that binds item_shufa_word_body. For a DictWordNode it looks up
 * the dict word once, caches it on the node, and loads the word's yanti image into ivShufaImg.
 * Nodes of other types are left unbound.
 */
package welderex.hub

import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.ItemShufaWordBodyBinding
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppUiApi

class ShufaWordBodyProvider(
    val source: DictIndexViewModel
) : BaseDataBindingNodeProvider() {

    override val layoutId: Int
        get() = R.layout.item_shufa_word_body
    override val itemViewType: Int
        get() = 2

    override fun bindItem(
        helper: BaseViewHolder,
        binding: ViewDataBinding,
        item: BaseNode
    ) {
        val dataBinding: ItemShufaWordBodyBinding = binding as ItemShufaWordBodyBinding
        val thisItem = item as? DictWordNode
        if (thisItem != null) {
            // The result is stored on the node, so later binds skip the lookup unless it returned
            // null.
            if (thisItem.dictWord == null) {
                val result = source.lookupWordWithFallback(thisItem.headword)
                thisItem.dictWord = result
            }

            // Null when the lookup found nothing or the word has no image. It is still passed on,
            // together with the default cover drawable.
            val fileName = thisItem.dictWord?.yanti?.img
            val imageUrl = ApiUrls.urlBuilder.getImageUrl(fileName)
            WelderexAppUiApi.loadNetImage(
                dataBinding.ivShufaImg,
                imageUrl,
                R.drawable.cover_module_default
            )
        }
    }
}
