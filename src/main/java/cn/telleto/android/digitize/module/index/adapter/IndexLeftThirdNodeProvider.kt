/*
 * Binds the rows of view type 3 in the left index list, which VocabularyCategoryLeftAdapter gives
 * to DictIndexItemInfo nodes. A DictIndexItemInfo row gets an empty body text, a hidden def view,
 * a fixed body colour and the pinyin typeface on both text views. Any other node only gets its
 * layout position as text.
 */
package cn.telleto.android.digitize.module.index.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.AppBindNodeProvider
import cn.telleto.android.digitize.databinding.DictIndexLeftBodyBinding
import cn.telleto.android.digitize.module.index.vm.DictIndexItemInfo
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.framework.api.WelderexAppResApi

@StabilityInferred(parameters = 1)
class IndexLeftThirdNodeProvider :
    AppBindNodeProvider<DictIndexLeftBodyBinding>() {
    /**
     * This must stay equal to the 3 that VocabularyCategoryLeftAdapter.getItemType returns for
     * DictIndexItemInfo, or those rows are not routed here.
     */
    override val itemViewType: Int get() {
        return 3
    }

    override val layoutId: Int get() {
        return R.layout.dict_index_left_body
    }

    override fun convertNodeBinding(
        helper: BaseViewHolder, binding: DictIndexLeftBodyBinding, item: BaseNode
    ) {
        binding as DictIndexLeftBodyBinding
        val entity = item as? DictIndexItemInfo
        // A node of the wrong class still shows something: its position, for example "7" for the
        // eighth row.
        if (entity == null) {
            helper.setText(R.id.tv_left_def, "" + helper.layoutPosition)
            return
        }

        // Text, visibility and colour are set on every bind because view holders are reused and
        // would otherwise keep another row's values.
        helper.setText(R.id.tv_left_body, null)
        helper.setGone(R.id.tv_left_def, true)

        helper.setTextColor(R.id.tv_left_body, ContextCompat.getColor(context, R.color.font_color_444444))

        with(binding) {
            tvLeftBody.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
            tvLeftDef.typeface = WelderexAppResApi.getTypefaceByName("font/pinyin.ttf")
        }
    }


}
