/*
 * Lists idiom stories through data-binding holders. Each IdiomStoryContentInfo fills a title, a
 * date line with a fixed string appended, and an icon chosen by whether id is null. Taps on a row
 * are passed to the adapter's item click listener.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ItemModuleIdiomStoryBinding
import cn.telleto.android.digitize.pojo.IdiomStoryContentInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IdiomStoryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_module_idiom_story) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // Returning a binding holder here is what lets convert cast the holder and reach its
        // dataBinding.
        return BaseDataBindingHolder<ItemModuleIdiomStoryBinding>(view)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val idiomStoryHolder = (holder as BaseDataBindingHolder<ItemModuleIdiomStoryBinding>)
        val idiomStoryContentInfo = item as IdiomStoryContentInfo
        idiomStoryHolder.dataBinding?.apply {
            tvIdiomStoryContentInfo.text = idiomStoryContentInfo.title
            // Every item's date line reads "<createData> | " followed by the no_listen string.
            tvIdiomStoryContentDate.text = "${idiomStoryContentInfo.createData} | ${context.getString(R.string.no_listen)}"
            tvIdiomStoryContentInfo.setTextColor(ContextCompat.getColor(context, R.color.font_color_main))
            ivVip.setImageResource(if (idiomStoryContentInfo.id == null) R.drawable.kc_earphone else R.drawable.kc_vip)
            // The position is read from layoutPosition when the click happens, so it stays correct
            // after rows shift.
            root.setOnClickListener { view ->
                getOnItemClickListener()?.onItemClick(
                    this@IdiomStoryAdapter,
                    view,
                    idiomStoryHolder.layoutPosition
                )
            }
        }
    }
}
