/*
 * Feeds a ViewPager one inflated guide page per image resource id in the list. Each page shows its
 * image and, on the last page only, a start button whose click invokes the listener with true.
 * instantiateItem adds the page root to the container and returns that same view as the page key,
 * so isViewFromObject matches by equality and destroyItem removes it by casting the key back to a
 * View.
 */
package cn.telleto.android.digitize.module.init.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.databinding.ItemGuidePageBinding
import cn.telleto.android.digitize.module.init.ui.InitActivity

class InitImageGuideAdapter(private val images: List<Int>?, private val activity: InitActivity) :
    PagerAdapter() {

    var listener: ((isFinished: Boolean)->Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return if (!images.isNullOrEmpty()) images.size else 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mBinding = ItemGuidePageBinding.inflate(activity.layoutInflater)
        // A null list gives a count of 0, so the pager should request no page that would reach
        // this assertion.
        mBinding.ivGuide.setImageResource(images!![position])
        // The start button is only shown on the last guide page
        mBinding.btnStart.visibility =  if (position==count-1) View.VISIBLE else View.GONE
        mBinding.btnStart.setOnClickListener {
            // The listener is read at click time, so it can be assigned after pages exist.
            listener?.invoke(true)
        }
        container.addView(mBinding.root, 0)
        return mBinding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

}
