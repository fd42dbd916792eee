/*
 * Routes a checked-state change to one screen chosen by mode, casting target to that screen's
 * type. Modes 1 to 3 and the fallback store the new state on the target, then refresh data, update
 * the notification or save settings as needed.
 */
package welderex.callback

import android.widget.CompoundButton
import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog
import cn.telleto.android.digitize.module.set.ui.StudyRemindActivity
import cn.telleto.android.digitize.module.set.ui.SuspendActivity
import cn.telleto.android.digitize.repo.notify.NotificationApi
import com.google.android.material.chip.Chip
import com.welderex.lib.ocr.OcrHistoryActivity

class SettingToggleListener(private val target: Any, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            // Mode 0 reflectively calls Chip's private method of this name on the target chip,
            // passing the button and state, and throws if Chip declares no such method.
            0 -> Chip::class.java.getDeclaredMethod("lambda\$new\$0", CompoundButton::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(target as Chip, button, isChecked)
            1 -> (target as OcrHistoryActivity).autoSave = isChecked

            2 -> {
                (target as StudyRemindActivity).isSupportReviewNotify = isChecked
                target.initData3()
            }

            3 -> {
                NotificationApi.updateQuickSearchNotification(target as SuspendActivity, isChecked)
                target.quickSearchStatus = isChecked
            }

            else -> {
                // The settings object from getSettings is changed in place and then passed back to
                // saveSettings.
                val settingInfo = (target as WebSettingV5Dialog).viewModel.getSettings().also { it.isShowChinese = isChecked }
                target.viewModel.saveSettings(settingInfo)
            }
        }
    }
}
