/*
 * Opens a date picker preset to today on the owning dialog's child fragment manager. It is styled
 * with the review colour and limited by a CalendarDateLimiter built from the current year and
 * calendar.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.graphics.Color
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi
import java.util.Calendar

/**
 * @desc：显示日历弹窗
 */
class ShowCalendarDialogAction(private val dialog: BookPlanEditDialog) : () -> Unit {
    override fun invoke() {
        // Inside apply, this is the BookPlanEditDialog, so newInstance receives it as the listener
        // for the chosen date.
        dialog.apply {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            DatePickerDialog.newInstance(this, year, month, day).apply {
                val mainColor = WelderexAppUiApi.getCompatColor(R.color.color_review_master)
                // Rebuilds the colour with alpha forced to 255, so any transparency in the
                // resource colour is dropped from the accent.
                accentColor = Color.argb(255, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
                setOkText(R.string.dialog_sure)
                version = DatePickerDialog.Version.VERSION_2
                setCancelText(R.string.title_cancel)
                this.setDateRangeLimiter(CalendarDateLimiter(year, calendar, this@ShowCalendarDialogAction.dialog))
                this.show(this@ShowCalendarDialogAction.dialog.childFragmentManager, "")
            }
        }
    }
}
