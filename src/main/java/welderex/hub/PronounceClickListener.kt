/*
 * Plays the pronunciation of one dictionary entry when its row is clicked, through the adapter's
 * view model.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.FycdPronounceItemLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.memorize.adapter.PronounceAdapter
import cn.telleto.android.digitize.pojo.DictWord

class PronounceClickListener(
    private val adapter: PronounceAdapter,
    private val binding: FycdPronounceItemLayoutBinding,
    private val pronounce: DictWord.DictPronounce
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Sound plays only while the adapter has no itemClickListener; otherwise the click does
        // nothing. The adapter's context must be a BaseActivity, or the cast throws.
        if (adapter.itemClickListener == null) {
            adapter.viewModel
                .playSound(
                    adapter.context as BaseActivity,
                    binding.playSound,
                    null,
                    pronounce.name,
                    pronounce.lang
                )
        }
    }
}
