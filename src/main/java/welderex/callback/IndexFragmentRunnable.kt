/*
 * Runs one of two posted actions on an index fragment. Kind 0 scrolls to the word at
 * targetPosition and highlights it, and any other kind hides the index indicator with an
 * animation.
 */
package welderex.callback

import android.view.View
import android.view.animation.AnimationUtils

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.index.ui.IndexThirdLevelFragment

class IndexFragmentRunnable(private val fragment: IndexThirdLevelFragment, private val kind: Int):
Runnable {
    override fun run() {
        when (kind) {
            0-> {
                // A negative targetPosition means there is nothing to jump to; offset 0 places the
                // item at the top of the list.
                if (fragment.targetPosition >= 0) {
                    val scroller = fragment.layoutManager!!
                    scroller.scrollToPositionWithOffset(fragment.targetPosition, 0)
                    fragment.highlightWord(fragment.targetPosition)
                }
            }
            else-> {
                val binding = fragment.dataBinding
                binding.tvIndexIndicator!!.startAnimation(AnimationUtils.loadAnimation(
                    fragment.context, R.anim.bottom_anim_hide))
                binding.tvIndexIndicator!!.visibility = View.GONE
            }
        }
    }
}
