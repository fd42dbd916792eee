/*
 * Horizontally scrolling tab strip bound to a ViewPager. setViewPager registers this view as the
 * pager's page listener, and notifyDataSetChanged builds one text tab per adapter page. A tab tap
 * sets the pager's current item, and the change comes back through onPageSelected, which recolours
 * the tabs and centres the chosen one.
 */
package cn.telleto.android.digitize.widgets.tablayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.R

/**
 * Scrollable tabs titled from the view pager's page titles; a tap selects the page and the tab of
 * the current page is highlighted.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager? = null

    init {
        // Tabs stretch to fill the width when together they are narrower than the strip.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager = pager
        // Removing before adding keeps the same pager from holding this listener twice.
        pager?.removeOnPageChangeListener(this)
        pager?.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        // Without a pager or an adapter, the strip stays empty.
        val adapter = viewPager?.adapter ?: return
        for (i in 0 until adapter.count) {
            tabsContainer.addView(TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                // Only the pager is changed here; the colours follow from the pager's
                // onPageSelected callback.
                setOnClickListener { viewPager?.currentItem = i }
            }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // Colours the tab of the current page straight away, since no page-change event comes for
        // it.
        onPageSelected(viewPager?.currentItem ?: 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Every child is a TextView, as only notifyDataSetChanged adds children.
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context,
                if (i == position) R.color.color_text_index_indicator_select else R.color.text_font_999999))
        }
        // Centres the tab: in a strip 1080 px wide, a tab at 900 and 200 px wide scrolls to 900 -
        // 440 = 460. smoothScrollTo keeps the position within the scroll range.
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
