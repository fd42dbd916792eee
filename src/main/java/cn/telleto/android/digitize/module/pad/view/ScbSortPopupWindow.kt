/*
 * Builds a sort menu popup anchored under an arrow layout. The constructor maps the current sort
 * code to a radio button position and checks that button. Every later selection is passed to the
 * listener together with this popup and the checked view id. The initial check happens before any
 * listener is attached, so opening the menu does not notify the listener.
 */
package cn.telleto.android.digitize.module.pad.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.R

/**
 * 收藏字卡 排序菜单
 */
@Suppress("unused")
class ScbSortPopupWindow(context: Context, parentView: ImageView, type: Int, sortCode: Int,
                         clickProxy: PopSelectListener) : PopupWindow() {

    interface PopSelectListener {
        fun onSelect(popupWindow: ScbSortPopupWindow, checkedId: Int)
    }

    /**
     * Position of the pre-checked child in the sort radio group, derived once from sortCode.
     */
    internal var selectedIndex: Int
    // 随机排序选项
    private val randSortButton: RadioButton

    init {
        // 排序代码对应的选项位置
        selectedIndex = when (sortCode) {
            // For example, sortCode 10010 selects child 2, and any code not listed here falls
            // through to child 6.
            10012 -> 0
            10013 -> 1
            10010 -> 2
            10011 -> 3
            10014 -> 4
            10015 -> 5
            else -> 6
        }
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pop_content_top_arrow_layout, null)
        // The content view must be set before the findViewById lookups below, because they search
        // it.
        contentView = view
        //设置PopupWindow弹窗的宽和高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置触摸聚焦
        isFocusable = true
        isOutsideTouchable = true
        //设置popWindow弹出窗体动画效果
        animationStyle = R.style.popwin_anim_style
        //设置点击窗口外边窗口消失
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //更新popup的状态
        update()
        val radioGroup = contentView.findViewById<View>(R.id.scb_sort_group) as RadioGroup
        // getChildAt returns null when the index is past the last child, and the safe cast then
        // leaves nothing checked.
        val selectedView = radioGroup.getChildAt(selectedIndex)
        val childOfButton = selectedView as? RadioButton
        childOfButton?.apply {
            isChecked = true
        }
        randSortButton = radioGroup.findViewById<View>(R.id.rand_sort_rb) as RadioButton
        // Tapping an already checked radio button does not fire the group's change listener, so
        // this click listener still reports taps on the random option.
        randSortButton.setOnClickListener { clickProxy.onSelect(this, R.id.rand_sort_rb) }
        radioGroup.setOnCheckedChangeListener { _, checkedId -> clickProxy.onSelect(this, checkedId) }
        // When type is 5, the two familiarity sort options are hidden, and the lookups tolerate
        // views that are missing.
        if (type == 5) {
            contentView.findViewById<View>(R.id.rb_sort_familiar_down)?.visibility = View.GONE
            contentView.findViewById<View>(R.id.rb_sort_familiar_up)?.visibility = View.GONE
        }
    }
}
