/*
 * Shows the complaint contact screen, where long-pressing the phone number or the email address
 * copies it to the clipboard and shows a confirmation toast. The back button uses
 * MultiActionClickListener with code 27.
 */
package com.welderex.policy.ui

import android.view.View
import com.welderex.framework.api.WelderexAppClipboardApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.policy.R
import com.welderex.policy.databinding.ActivityFeedbackComplaintBinding
import welderex.callback.MultiActionClickListener

/**
 * 意见反馈投诉 Activity 类
 */
class UserComplaintActivity : AppBaseViewBindingActivity<ActivityFeedbackComplaintBinding>(),
    View.OnLongClickListener {

    override fun initData3() {

    }

    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.tv_complaint_report_phone_number -> { // 举报电话
                // 拷贝文字信息
                val phone = getString(R.string.feedback_complaint_report_phone_number).replace("–", "")
                WelderexAppClipboardApi.copy(phone)
                // 土司提示
                WelderexAppUiApi.showToast(R.string.feedback_copy_success)
            }

            R.id.tv_complaint_report_email_address -> { // 举报邮箱
                WelderexAppClipboardApi.copy(getString(R.string.feedback_complaint_report_email_address))
                // 土司提示
                WelderexAppUiApi.showToast(R.string.feedback_copy_success)
            }
        }

        // Returns true for every view, including ids not matched above, so the long press is
        // always consumed and no normal click follows it.
        return true
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener(MultiActionClickListener(this, 27))
        binding.tvComplaintReportPhoneNumber.setOnLongClickListener(this)
        binding.tvComplaintReportEmailAddress.setOnLongClickListener(this)
    }

    companion object
}
