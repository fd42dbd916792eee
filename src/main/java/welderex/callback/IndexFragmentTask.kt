/*
 * Runs one of two deferred actions on the first-level index fragment. Mode 0 plays the hide
 * animation on the index indicator and hides it, and any other mode scrolls the grid to the
 * fragment's scroll target and selects it.
 */
package welderex.callback

import android.view.View
import android.view.animation.AnimationUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding
import cn.telleto.android.digitize.module.index.ui.IndexFirstLevelFragment

class IndexFragmentTask(private val fragment: IndexFirstLevelFragment, private val mode: Int) :
    Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val binding = fragment.dataBinding as FragmentBookIndexBinding
                binding.tvIndexIndicator.startAnimation(
                    AnimationUtils.loadAnimation(
                        fragment.context,
                        R.anim.bottom_anim_hide
                    )
                )
                binding.tvIndexIndicator.visibility = View.GONE
            }

            else -> {
                // A negative target means none is set. Offset 0 puts the item at the top, and
                // gridLayoutManager must already be non-null.
                if (fragment.scrollTargetPosition >= 0) {
                    fragment.gridLayoutManager!!.scrollToPositionWithOffset(
                        fragment.scrollTargetPosition,
                        0
                    )
                    fragment.selectItem(fragment.scrollTargetPosition)
                }
            }
        }
    }
}
