package welderex.hub

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowEngBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

/**
 * Runs when the add-collection dialog of an English word row closes: re-reads whether the word is
 * collected, keeps the flag in step and redraws the collect icon.
 */
class OnDismissCallback(
    private val collectedFlag: BooleanHolder,
    private val word: DictWord,
    private val binding: ItemLayoutWordShowEngBinding
) : () -> Unit {
    override fun invoke() {
        collectedFlag.value = CollectionRepository.isWordInCollection(word.uwid)
        if (collectedFlag.value) {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        } else {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
        }
    }
}
