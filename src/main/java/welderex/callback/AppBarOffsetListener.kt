/*
 * Turns AppBarLayout scrolling into a collapse fraction and, depending on the mode, either drives
 * a MotionLayout logo or toggles a view's visibility. The binding must be the type that mode
 * expects, or the cast fails.
 */
package welderex.callback

import android.view.View
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.databinding.ActivityReadBookshelfBinding
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBinding
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val binding: ViewDataBinding, private val mode: Int) : AppBarLayout.OnOffsetChangedListener {

    /**
     * Using [mode] to set different function.
     *      * 0: 首页Fragment的AppBar滑动监听事件，实现Logo的Motion操作
     *      * 1: 阅读书架页面的AppBar滑动监听事件，实现ComposeReadInfo的显示/隐藏
     */

    override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
        when (mode) {
            // The offset runs from 0 down to minus the scroll range, so an offset of -150 with a
            // range of 300 gives progress 0.5, and full collapse gives 1.
            0 -> (binding as FragmentHomeMainV6LayoutBinding).includeHomeLogo.motionHomeLogo
                    .setProgress(-i.toFloat() / layout!!.totalScrollRange.toFloat())
            else -> {
                binding as ActivityReadBookshelfBinding
                // Past 90 percent collapsed the view is hidden: -280 of 300 is about 0.93, so it
                // becomes GONE.
                if (-i.toFloat() / layout!!.totalScrollRange.toFloat() > 0.9) {
                    binding.composeReadInfo.visibility = View.GONE
                } else {
                    binding.composeReadInfo.visibility = View.VISIBLE
                }
            }
        }
    }
}
