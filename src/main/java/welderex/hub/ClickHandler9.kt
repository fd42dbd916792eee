/*
 * One click listener serves four kinds of list-item views. It picks a branch by type and casts
 * first, second and third to the objects that branch expects. Type 0 reveals or hides a word in a
 * collection list and tracks the selected row. Type 1 plays a pronunciation clip, and type 2 flips
 * an item's expanded flag and redraws its row. Any other type passes a chat message's translation
 * to a voice callback.
 */
package welderex.hub

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.databinding.CollectionSubstanceEnglishItemLevelContentBdBinding
import cn.telleto.android.digitize.databinding.PronounceItemLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.SchoolWordData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBinding
import com.welderex.lib.ocr.bean.TranslationChatContentInfo

class ClickHandler9(
    val first: Any,
    val second: Any,
    val type: Int, // 类型标识
    val third: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The casts in each branch are unchecked, so callers must pass the arguments in the order
        // that branch casts them, or the click throws ClassCastException. Any type other than 0, 1
        // and 2 falls into the translation branch.
        when (type) {
            // Collection substance binding logic
            0 -> {
                val binding = first as CollectionSubstanceEnglishItemLevelContentBdBinding
                val provider = second as EnglishWordLevelContentProvider
                val baseViewHolder = third as BaseViewHolder

                // When the cover text is visible, the click reveals the word on this row;
                // otherwise it hides it again.
                if (binding.hideWordTv.visibility == View.VISIBLE) {
                    // A row selected earlier is redrawn through notifyItemChanged so its bound
                    // state refreshes; clicking the already selected row skips that redraw.
                    if (provider.contentAdapter()?.selectedPosition != null) {
                        val isSamePosition =
                            provider.contentAdapter()?.let { it.selectedPosition == baseViewHolder.layoutPosition } ?: false
                        if (!isSamePosition) {
                            provider.contentAdapter()?.notifyItemChanged(provider.contentAdapter()?.selectedPosition!!)
                        }
                    }
                    provider.contentAdapter()?.setWordShown(baseViewHolder, true)
                    // The position is stored after the redraw, so the next reveal treats this row
                    // as the previous selection.
                    provider.contentAdapter()?.selectedPosition = baseViewHolder.layoutPosition
                } else {
                    provider.contentAdapter()?.setWordShown(baseViewHolder, false)
                }
            }
            // Pronounce adapter binding logic
            1 -> {
                val pronounce = first as DictWord.DictPronounce
                val adapter = second as PronounceAdapter
                val binding2 = third as PronounceItemLayoutBinding
                // A name without a dot gets .mp3 appended, so "hello" becomes "hello.mp3". A name
                // like "a.wav", or a null name, passes through unchanged.
                val source =
                    pronounce.name?.takeIf { !it.contains(".") }
                        ?.let { "${it}.mp3" }
                        ?: pronounce.name
                // Audio plays here only when the adapter has no item click listener. The adapter's
                // context must be a BaseActivity, or the cast throws.
                if (adapter.itemClickListener == null) {
                    adapter.viewModel.playAudio(
                        adapter.context as BaseActivity,
                        binding2.playSound,
                        adapter.pageKey,
                        source,
                        pronounce.lang,
                        null
                    )
                }
            }
            // Zuci info expand/collapse logic
            2 -> {
                val zuciInfo = first as SchoolWordData.ZuciInfo
                val adapter = second as ZuciInfoAdapter
                val holder = third as RecyclerView.ViewHolder
                // Flipping the model flag and then notifying the row at its bindingAdapterPosition
                // makes the adapter rebind that row in its new state.
                zuciInfo.expanded = !zuciInfo.expanded
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
            // Translation chat user binding logic
            else -> {
                val contentInfo = first as TranslationChatContentInfo
                val provider = second as TranslationChatUserProvider
                val binding = third as LayoutTranslationChatUserBinding

                val translation = contentInfo.translation
                // The click does nothing when the translation is null or onVoiceClick is unset.
                if (translation != null) {
                    provider.onVoiceClick?.invoke(translation, binding.ivVoiceTranslate)
                }
            }
        }
    }
}
