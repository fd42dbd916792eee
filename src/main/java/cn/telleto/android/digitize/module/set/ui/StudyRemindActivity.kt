/*
 * Lets the user switch review reminders on or off and pick the reminder hour. Both values live in
 * DBOpenPreferenceApi-backed properties. The switch writes support_review_notify and shows or
 * hides the time row, while showTimePicker writes review_notify_time as an hour label followed by
 * ":00" and updates the shown text.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewNotifySettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import welderex.callback.ViewClickListener

//复习提醒设置页面
class StudyRemindActivity : BaseVmDbActivity<BaseViewModel, ActivityReviewNotifySettingBinding>() {

    /**
     * Defaults to true, so reminders count as on until the user turns them off.
     */
    private val supportReviewNotify = DBOpenPreferenceApi("support_review_notify", true)

    internal var isSupportReviewNotify by supportReviewNotify

    var timePicker: OptionsPickerView<String>? = null

    val timeArray by lazy {
        resources.getStringArray(R.array.time_picker_hours)
    }

    override fun createObserver() {

    }

    override fun initData3() {
        // Compared with true, so any stored value that is not true shows as off.
        dataBinding!!.slipBtn.isChecked = isSupportReviewNotify == true
        val visibility = if (isSupportReviewNotify == true) View.VISIBLE else View.GONE
        dataBinding!!.llNotifyTime.visibility = visibility
        // A local delegated property reads the stored time and falls back to the
        // default_review_notify_time string.
        var reviewNotifyTime by DBOpenPreferenceApi("review_notify_time", getString(R.string.default_review_notify_time))
        dataBinding!!.tvNotifyTime.text = reviewNotifyTime as String
    }

    override fun initViews() {
        dataBinding!!.let {
            it.includeToolbarLayout.tvToolbarTitle.text = getString(R.string.study_remind)
            it.slipBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                isSupportReviewNotify = isChecked
                val visibility = if (isChecked) View.VISIBLE else View.GONE
                it.llNotifyTime.visibility = visibility
            }

            // The start-end picker stores "HH-HH" and schedules the reminders.
            it.tvNotifyTime.setOnClickListener(ViewClickListener(8, this, it))
        }
    }

    private fun showTimePicker(tvNotifyTime: TextView) {
        var reviewNotifyTime by DBOpenPreferenceApi("review_notify_time", getString(R.string.default_review_notify_time))
        timePicker = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            reviewNotifyTime = "${timeArray[options1]}:00"
            tvNotifyTime.text = reviewNotifyTime as String
        }).setOutSideCancelable(false).build()
        timePicker?.setPicker(timeArray.toMutableList())
        // Preselects the option whose index is the number before the colon, so "21:00" selects
        // index 21; text with no number there selects 0.
        timePicker?.setSelectOptions((reviewNotifyTime as String).substringBefore(":").toIntOrNull() ?: 0)
        timePicker?.show()
    }
}
