/*
 * Horizontally scrolling strip of text tabs tied to a ViewPager2. build() recreates one tab per
 * entry of data, and a tap on a tab sets the pager's current item. The registered page callback
 * then recolours the tabs and scrolls the selected one toward the centre. Set data and the pager
 * before build() so the first highlight matches the pager's page.
 */
package cn.telleto.android.digitize.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R

/**
 * Tabs for a ViewPager2: build() makes one tab a label of data; a tap selects that page and the tab
 * of the current page is highlighted.
 */
class SlidingTab2Layout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    var data: List<String> = emptyList()
    private val tabsContainer = LinearLayout(context)
    private var viewPager: ViewPager2? = null
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = updateSelection(position)
    }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager2?) {
        // The callback is removed from the old pager first, so a replaced pager no longer drives
        // this strip.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        pager?.registerOnPageChangeCallback(pageCallback)
    }

    fun build() {
        tabsContainer.removeAllViews()
        data.forEachIndexed { i, label ->
            tabsContainer.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                val pad = (12 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                setOnClickListener { viewPager?.currentItem = i }
            }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        // With no pager the first tab is highlighted.
        updateSelection(viewPager?.currentItem ?: 0)
    }

    private fun updateSelection(position: Int) {
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(context,
                if (i == position) R.color.color_text_index_indicator_select else R.color.text_font_999999))
        }
        // Scrolling to the tab's left edge minus half the free width centres the tab; e.g. a 400
        // px strip and a 100 px tab at left 500 scroll to 350. HorizontalScrollView clamps the
        // target to its scroll range.
        tabsContainer.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }
}
