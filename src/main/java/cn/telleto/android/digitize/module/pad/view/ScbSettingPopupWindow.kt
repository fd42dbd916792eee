/*
 * Declares a popup window that holds three nullable check box references, all initially null, plus
 * an empty listener interface.
 */
package cn.telleto.android.digitize.module.pad.view

import android.widget.CheckBox
import android.widget.PopupWindow

/**
 * 收藏字卡设置弹窗
 */
@Suppress("unused")
class ScbSettingPopupWindow : PopupWindow() {

    var firstCheckBox: CheckBox? = null
    var secondCheckBox: CheckBox? = null
    var thirdCheckBox: CheckBox? = null

    interface OnScbSettingPopDismissListener {

    }
}
