/*
 * Runs one of seven click actions, picked by kind, each after casting target to the type that kind
 * expects: finishing either of two activities, toggling a word-page view model value, starting a
 * networked review load, dismissing or stepping through a dialog, or opening a date picker for a
 * review plan window. Every branch casts without checking, so a target that does not match its
 * kind throws ClassCastException. Kinds 0 to 5 are explicit, and any other value, negative ones
 * included, takes the date picker path.
 */
package welderex.hub

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AppDetailActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.set.ui.AppShareRouteActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import cn.telleto.android.digitize.widgets.dialog.DialogCollectionShowSetting
import cn.telleto.android.digitize.widgets.dialog.DialogStrokeShow
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanDateListener
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.welderex.framework.api.WelderexAppRequestApi
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// One click listener shared by several screens; kind selects which owner handles the click.
class ClickHandler4(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as AppDetailActivity
                target.finishActivity()
            }
            1 -> {
                target as WordPagesActivity
                val value = (target.getViewModel() as WordSearchViewModel3).pageCount.value
                // Switches to 0 when the current value is 1, otherwise to 1
                val next = if (value != null && value == 1) 0 else 1
                (target.getViewModel() as WordSearchViewModel3).pageCount.postValue(next)
            }
            2 -> {
                target as StudyReviewFragment
                // The load runs only when the clicked view is enabled and the network check
                // passes; a disabled view does nothing, and a missing network shows the error
                // instead.
                if (view.isEnabled) {
                    if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getInstance())) {
                        val string = target.getString(R.string.loading)
                        // The loading message is shown first, then StudyReviewLoader2 is started
                        // on the main dispatcher in the fragment's own coroutine scope.
                        target.showLoadingDialogWithMessage(string, false)
                        target.launch(Dispatchers.Main, block = StudyReviewLoader2(target, null))
                    } else {
                        ActivityHelper.showNetworkError(target.context)
                    }
                }
            }
            3 -> {
                target as AppShareRouteActivity
                target.finishActivity()
            }
            4 -> {
                target as DialogCollectionShowSetting
                target.dismiss()
            }
            5 -> {
                target as DialogStrokeShow
                // Advances only while a later key exists, so at the last index the position stays
                // put and the same SVG is reloaded; e.g. with 3 keys, position 2 stays 2.
                if (target.position < target.keyList.size - 1) {
                    target.position++
                }
                target.loadCurrentSvg()
            }
            else -> {
                target as ReviewPlanEditWindow
                // The picker opens on today's date from the default Calendar, and that same
                // instance and year are handed to ReviewPlanDateListener.
                val instance = Calendar.getInstance()
                val year = instance.get(Calendar.YEAR)
                val datePickerDialog = DatePickerDialog.newInstance(
                    target,
                    year,
                    instance.get(Calendar.MONTH),
                    instance.get(Calendar.DAY_OF_MONTH)
                )
                val activity = target.activity
                val color = ContextCompat.getColor(activity, R.color.color_review_master)
                // Rebuilds the resource colour with alpha forced to 255, so even a translucent
                // colour resource is applied fully opaque.
                datePickerDialog.r = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color))
                datePickerDialog.x = null
                datePickerDialog.w = R.string.dialog_sure
                datePickerDialog.C = DatePickerDialog.Version.VERSION_2
                datePickerDialog.A = null
                datePickerDialog.z = R.string.title_cancel
                datePickerDialog.H = ReviewPlanDateListener(year, instance, target)
                // Shown through the window's activity fragment manager with an empty tag, after
                // which the source-limit field's cursor is hidden while the picker is up.
                datePickerDialog.show(activity.supportFragmentManager, "")
                target.binding.tvReviewEditSourceLimit.setCursorVisible(false)
            }
        }
    }
}
