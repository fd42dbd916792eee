/*
 * Shows a focusable, outside-touchable popup holding a radio group of sort options. The button
 * matching the initial sort id starts checked. Clicks on the random-sort button and checked
 * changes in the group are both forwarded to the given listener through handler objects that also
 * hold this popup. Mode 5 hides the two familiarity sort buttons.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import cn.telleto.android.digitize.module.pad.WordsPadSortListener
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class SortPopupWindow(
    context: Context,
    view: ImageView,
    mode: Int,
    initSortId: Int,
    listener: WordsPadSortListener?,
) : PopupWindow() {

    val randomSortButton: RadioButton

    // Position of the radio button for the given sort id within the sort group
    var selectedIndex = when (initSortId) {
        // Example: 10010 checks the third child (index 2). Any unlisted id maps to index 6.
        10010 -> 2
        10011 -> 3
        10012 -> 0
        10013 -> 1
        10014 -> 4
        10015 -> 5
        else -> 6
    }

    init {
        contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.pop_content_top_arrow_layout, null)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        isFocusable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        // A transparent background, set together with the focus and outside-touch flags before
        // update() applies them.
        setBackgroundDrawable(ColorDrawable(0))
        update()

        // getChildAt returns null when the index is out of range, so the safe cast below then
        // checks nothing.
        val group = contentView.findViewById<View>(R.id.scb_sort_group) as RadioGroup
        (group.getChildAt(selectedIndex) as? RadioButton)?.isChecked = true
        randomSortButton = group.findViewById<View>(R.id.rand_sort_rb) as RadioButton
        randomSortButton.setOnClickListener(ClickHandler3(0,this, listener))
        group.setOnCheckedChangeListener(SortCheckChangeListener(listener, this))

        // In mode 5 both familiarity sort buttons are hidden. The lookups may return null, so the
        // hides are null-safe.
        if (mode == 5) {
            val radioButton =
                this.contentView.findViewById<View>(R.id.rb_sort_familiar_down)
            radioButton?.visibility = View.GONE

            val radioButton2 =
                this.contentView.findViewById<View>(R.id.rb_sort_familiar_up)
            radioButton2?.visibility = View.GONE
        }
    }

    /**
     * Callback that receives a selected sort index.
     */
    interface OnSortSelectedListener {

        fun onSortSelected(index: Int);

    }
}
