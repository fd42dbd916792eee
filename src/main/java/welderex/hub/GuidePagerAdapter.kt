/*
 * Supplies the pages of a guide slideshow. Each page inflates its own layout, shows one image from
 * the list, and shows the start button only on the last page. That button's clicks go to a
 * GuideStartClickListener given the page binding and this adapter. The caller can set onFinish.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.telleto.android.digitize.databinding.ItemGuidePageBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.init.ui.InitActivity

class GuidePagerAdapter(val imageResIds: List<Int>?, activity: InitActivity): PagerAdapter() {
    val activity: BaseActivity // Activity 实例变量
    var onFinish: ((Boolean) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun getCount(): Int {
        // A null or empty list gives zero pages, so instantiateItem, which force-unwraps the list,
        // is not called for that case.
        return if (imageResIds.isNullOrEmpty()) 0 else imageResIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemGuidePageBinding.inflate(activity.getLayoutInflater())
        val root = binding.getRoot()
        val ivGuide = binding.ivGuide
        ivGuide.setImageResource(imageResIds!![position])
        val btnStart = binding.btnStart
        // With three images, only position 2 shows the button.
        btnStart.visibility = if (position == this.count - 1) View.VISIBLE else View.GONE
        btnStart.setOnClickListener(GuideStartClickListener(1, binding, this))
        // 将视图添加到容器
        container.addView(root, 0)
        return root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    init {
        this.activity = activity
    }
}
