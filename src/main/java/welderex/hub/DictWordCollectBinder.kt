/*
 * When invoked, asks CollectionRepository whether the word's uwid is collected, shows the selected
 * or unselected icon to match, and stores the same answer in collectedFlag.
 */
package welderex.hub

import cn.telleto.android.digitize.databinding.ItemLayoutWordShowChnBinding
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class DictWordCollectBinder(
    private val collectedFlag: BooleanHolder,
    private val word: DictWord,
    private val binding: ItemLayoutWordShowChnBinding
) : () -> Unit {
    override fun invoke() {
        val collected = CollectionRepository.isWordInCollection(word.uwid)
        if (collected) {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_selected)
        } else {
            binding.ivCollect.setImageResource(R.drawable.ic_collect_unselect)
        }
        // The flag always matches the icon just shown.
        collectedFlag.value = collected
    }
}
