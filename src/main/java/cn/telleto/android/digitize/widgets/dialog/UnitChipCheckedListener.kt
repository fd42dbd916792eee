package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton

/**
 * Keeps the window's selectedUnits in step with its unit chips: a chip's tag is its 1-based unit
 * number in the study book's unit list.
 */
internal class UnitChipCheckedListener(private val window: ReviewPlanEditWindow) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val index = (buttonView.tag as? Int ?: return) - 1
        val unitName = window.studyBook?.list?.getOrNull(index) ?: return
        if (isChecked) {
            if (!window.selectedUnits.contains(unitName)) window.selectedUnits.add(unitName)
        } else {
            window.selectedUnits.remove(unitName)
        }
    }
}
