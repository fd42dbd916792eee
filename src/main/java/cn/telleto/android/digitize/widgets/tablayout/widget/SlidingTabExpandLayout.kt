/*
 * Tab strip bound to a ViewPager, in which each tab is a row holding a title, an arrow icon and a
 * hidden message view, each found by id. notifyDataSetChanged rebuilds one equal-width tab per
 * adapter page and copies the pager's current item into currentTabIndex. onPageSelected updates
 * that index, recolours the titles, toggles the last tab's arrow and scrolls the tab to the
 * centre. getExpandTabTitle, updateTabSelection and the clamping in setMsgMargin all single out
 * the last tab.
 */
package cn.telleto.android.digitize.widgets.tablayout.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener
import welderex.callback.MultiActionClickListener

/**
 * Scrollable tabs, one a page of the view pager, titled from the adapter's page titles. The last
 * tab is the expand tab: its title can be changed (getExpandTabTitle) and its arrow shows while it
 * is selected.
 */
class SlidingTabExpandLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    val tabsContainer = LinearLayout(context)
    /**
     * The JVM name avoids a clash between this property's setter and the setViewPager function
     * below, which also registers the listener.
     */
    @set:JvmName("setViewPagerField")
    var viewPager: ViewPager? = null
    var mListener: OnTabSelectListener? = null
    var mKeepCurrentTabClickScrollingAnimation = false
    var currentTabIndex = 0
    /**
     * Counted from the container's children, so it changes only when notifyDataSetChanged rebuilds
     * the tabs.
     */
    val tabCount: Int get() = tabsContainer.childCount

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        mListener = listener
    }

    fun setViewPager(pager: ViewPager?) {
        viewPager = pager
        // Removing before adding means that setting the same pager again leaves a single
        // registration.
        pager?.removeOnPageChangeListener(this)
        pager?.addOnPageChangeListener(this)
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        val adapter = viewPager?.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = LinearLayout(context).apply {
                id = R.id.tab_view
                gravity = Gravity.CENTER
                val pad = dp(12f).toInt()
                setPadding(pad, 0, pad, 0)
                addView(TextView(context).apply {
                    id = R.id.tv_tab_title
                    text = adapter.getPageTitle(i)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                })
                addView(ImageView(context).apply {
                    id = R.id.iv_expand
                    setImageResource(R.drawable.ic_arrow_down)
                    // INVISIBLE still takes up its space, so the tab's width stays the same when
                    // the arrow appears.
                    visibility = View.INVISIBLE
                })
                addView(TextView(context).apply {
                    id = R.id.tv_tab_msg
                    // Stays hidden until a caller shows it; setMsgMargin positions it.
                    visibility = View.GONE
                })
            }
            tab.setOnClickListener(MultiActionClickListener(this, 22))
            // Weight 1 with width 0 gives every tab an equal share of the strip.
            tabsContainer.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Read from the pager directly, because building the tabs sends no onPageSelected.
        currentTabIndex = viewPager?.currentItem ?: 0
        updateTabSelection()
    }

    /**
     * Needs at least one tab, since it reads the child at tabCount - 1.
     */
    fun getExpandTabTitle(): TextView = tabsContainer.getChildAt(tabCount - 1).findViewById<TextView>(R.id.tv_tab_title)

    /** Margins of the tab's message view, in dp. */
    fun setMsgMargin(position: Int, leftPadding: Float, bottomPadding: Float) {
        // Positions past the end fall to the last tab, so with 3 tabs, position 5 uses tab 2. A
        // negative position finds no child and returns early.
        val msg = tabsContainer.getChildAt(if (position >= tabCount) tabCount - 1 else position)
            ?.findViewById<TextView>(R.id.tv_tab_msg) ?: return
        (msg.layoutParams as? MarginLayoutParams)?.let {
            // Converted from dp, so 12 at density 3 gives 36 px; toInt drops any fraction.
            it.leftMargin = dp(leftPadding).toInt()
            it.bottomMargin = dp(bottomPadding).toInt()
            // Assigning the params back requests a new layout with the changed margins.
            msg.layoutParams = it
        }
    }

    fun updateTabSelection() {
        for (i in 0 until tabCount) {
            val tab = tabsContainer.getChildAt(i)
            val selected = i == currentTabIndex
            tab.findViewById<TextView>(R.id.tv_tab_title)?.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.color_text_index_indicator_select else R.color.text_font_999999))
            // Only the last tab's arrow is toggled; the arrows of the others stay invisible.
            if (i == tabCount - 1) tab.findViewById<View>(R.id.iv_expand)?.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        }
    }

    fun invalidateTabs() {
        // Centres the current tab: in a strip 1080 px wide, a tab at 900 and 200 px wide scrolls
        // to 460.
        tabsContainer.getChildAt(currentTabIndex)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The index is set first, because recolouring and scrolling both read it.
        currentTabIndex = position
        updateTabSelection()
        invalidateTabs()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private fun dp(value: Float) = value * resources.displayMetrics.density
}
