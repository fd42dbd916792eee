/*
 * Handles two kinds of taps on a collected example sentence row. Mode 0 reveals the definition,
 * or, once it is shown, reports the word to the sentence adapter's select listener. Other modes
 * expand or collapse the sentence through the provider. Every adapter access goes through the
 * provider's nullable getter, so a missing adapter skips those steps. The adapter's
 * selectedPosition and maxCount record which row was last revealed or expanded.
 */
package welderex.callback

import android.view.View
import cn.telleto.android.digitize.databinding.CollectionSentenceEnglishItemLevelContentBinding
import cn.telleto.android.digitize.module.collection.adapter.CollectSentenceContentItemProvider
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectSentenceClickListener(private val binding: CollectionSentenceEnglishItemLevelContentBinding,
                                   private val provider: CollectSentenceContentItemProvider,
                                   private val holder: BaseViewHolder,
                                   private val word: DictWord,
                                   private val mode: Int) : View.OnClickListener {

    /**
     * Using [mode] to set different function.
     *      * 0: 收藏夹例句释义的点击事件
     *      * 1: 例句显示/隐藏的点击事件
     */

    override fun onClick(view: View) {
        when (mode) {
            0 ->
                if (binding.hideSentenceDefineHint.visibility == View.GONE) {
                    provider.getSentenceAdapter()?.onSelectListener?.invoke(word)
                } else {
                    provider.getSentenceAdapter()
                    binding.sentenceDefineTv.visibility = View.VISIBLE
                    binding.hideSentenceDefineHint.visibility = View.GONE
                    provider.getSentenceAdapter()?.selectedPosition = holder.layoutPosition
                }
            else ->
                if (binding.hideSentenceTv.visibility == View.VISIBLE) {
                    // maxCount holds the position of the row expanded earlier. When a different
                    // row is tapped, that earlier row is refreshed before this row becomes the new
                    // one.
                    provider.getSentenceAdapter()?.maxCount?.let {
                        if (provider.getSentenceAdapter()?.maxCount != holder.layoutPosition) {
                            provider.getSentenceAdapter()?.notifyItemChanged(provider.getSentenceAdapter()?.maxCount!!)
                        }
                    }
                    provider.updateSentence(true, word)
                    provider.getSentenceAdapter()?.maxCount = holder.layoutPosition
                } else {
                    provider.updateSentence(false, word)

                }
        }

    }
}
