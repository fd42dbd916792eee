/*
 * Holds a task posted for the book index fragment. Type 0 plays the bottom hide animation on the
 * index indicator and removes it from layout. Any other type scrolls to the fragment's
 * targetPosition and selects that item.
 */
package welderex.callback

import android.view.View
import android.view.animation.AnimationUtils
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentBookIndexBinding
import cn.telleto.android.digitize.module.index.ui.IndexSecondLevelFragment

class IndexSecondLevelRunnable(val fragment: IndexSecondLevelFragment,val type:Int):Runnable {
     override fun run() {
         when(type){
            0-> {
                with(fragment.dataBinding as FragmentBookIndexBinding) {
                    tvIndexIndicator.startAnimation(
                        AnimationUtils.loadAnimation(fragment.context, R.anim.bottom_anim_hide)
                    )
                    tvIndexIndicator.visibility = View.GONE
                }
            }
            else -> {
                // A negative targetPosition means there is no pending target, so nothing scrolls.
                if (fragment.targetPosition >= 0) {
                    // An offset of 0 puts the target row at the top edge. The layout manager must
                    // be set before this runs, or the !! throws.
                    fragment.layoutManager!!.scrollToPositionWithOffset(fragment.targetPosition, 0)
                    fragment.selectItem(fragment.targetPosition)
                }

            }
         }

    }
}
