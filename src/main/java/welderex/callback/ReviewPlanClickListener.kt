/*
 * Handles every click in the review plan edit window, with action, fixed at construction, choosing
 * what a click does. Editor and date actions toggle the limit field's cursor and open a date
 * picker that reports back to the window. Confirm validates the chosen units and limit, writes
 * them into the window's category, saves it, notifies confirmListener and dismisses. Cancel and
 * close only dismiss, and all state read or written lives on the window.
 */
package welderex.callback

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.widgets.dialog.DateSetListener
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.google.android.material.chip.Chip
import com.welderex.framework.api.WelderexAppAccountApi
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/**
 * description： 复习计划编辑 点击监听
 */
class ReviewPlanClickListener(
    private val window: ReviewPlanEditWindow, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            ACTION_EDITOR_CLICK -> {
                // Tapping the limit field shows its cursor, and opening the date picker hides it
                // again.
                window.binding.tvReviewEditSourceLimit.isCursorVisible = true
            }

            ACTION_DATE_PICKER_CLICK -> {
                val calendar = Calendar.getInstance()
                val year: Int = calendar.get(Calendar.YEAR)
                // The picker opens on today's date, and the window itself receives the chosen date
                // as listener.
                val datePickerDialog: DatePickerDialog = DatePickerDialog.newInstance(
                    window,
                    year,
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    // The accent keeps the resource color's red, green and blue but forces full
                    // opacity, so a half-transparent color is shown opaque.
                    ContextCompat.getColor(window.activity, R.color.color_review_master).let { color ->
                        setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)))
                    }
                    setOkText(R.string.dialog_sure)
                    setVersion(DatePickerDialog.Version.VERSION_2)
                    setCancelText(com.welderex.pay.R.string.title_cancel)
                    setDateRangeLimiter(DateSetListener(year, calendar, window))
                    show(window.activity.supportFragmentManager, "")
                    window.binding.tvReviewEditSourceLimit.isCursorVisible = false
                }
            }

            ACTION_PLAN_CONFIRM_CLICK -> {
                val activity = window.activity
                //处理单元
                window.selectedUnits.clear()
                for (i in 0 until window.binding.cgPlanUnit.childCount) {
                    val childView = window.binding.cgPlanUnit.getChildAt(i) as Chip
                    if (childView.isChecked) {
                        window.studyBook?.list?.get(i)?.let { window.selectedUnits.add(it) }
                    }
                }
                // Units are required only for bookType 0 when the book has at least one unit;
                // otherwise category.units keeps its earlier value.
                if (window.category?.bookType?.toInt() == 0 && (window.studyBook?.list?.size
                        ?: 0) > 0
                ) {
                    if (window.selectedUnits.isEmpty()) {
                        activity.showToast(activity.getString(R.string.review_unit_empty))
                        return
                    }
                    window.category?.units = window.selectedUnits.toList()
                }
                val text = window.binding.tvReviewEditSourceLimit?.text.toString()
                if (TextUtils.isEmpty(text)) {
                    activity.showToast(activity.getString(R.string.review_limit_empty))
                    return
                }
                // Text that fails matchesPattern skips the limit checks, and the plan is saved
                // with whatever limit the category already had.
                if (StringTool.matchesPattern(text)) {
                    val limit = text.toInt()
                    if (limit <= 0) {
                        activity.showSnackbar(activity.getString(R.string.review_limit_empty))
                        return
                    }
                    // A category whose count is zero, negative or unknown cannot take a limit, so
                    // confirmation stops here.
                    if ((window.category?.count ?: 0) <= 0) {
                        activity.showSnackbar(activity.getString(R.string.review_limit_empty))
                        return
                    }
                    window.category?.limit = limit

                }
                //信息保存

                window.category?.let {
                    DBReviewApi.saveReviewPlan(it)
                    // The plan's book (a folder's is 60000 + fid) is registered where the reminder reads the books.
                    it.indexkey?.let { book -> if (!DBStudyBookApi.hasUserProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), book)) DBStudyBookApi.saveUserProductState(System.currentTimeMillis(), book) }
                }

                window.confirmListener?.onPlanConfirmed(true)
                window.dismiss()
            }

            ACTION_PLAN_CANCEL_CLICK, ACTION_PLAN_CLOSE_CLICK -> {
                window.dismiss()
            }
        }
    }

    companion object {
        const val ACTION_DATE_PICKER_CLICK = 0X1
        const val ACTION_PLAN_CONFIRM_CLICK = 0X4
        const val ACTION_PLAN_CANCEL_CLICK = 0X2
        const val ACTION_PLAN_CLOSE_CLICK = 0X3
        const val ACTION_EDITOR_CLICK = 0X0

    }
}
