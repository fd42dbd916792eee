/*
 * Shows a help and feedback menu whose entries open the feedback form, the common-questions page,
 * a contact dialog or the complaint screen, and shows a badge when there is unread feedback.
 * initViews registers this activity as the click listener on the back button and the four entries.
 * onClick routes each tap by view id, logging a statistic label before the feedback and
 * common-question actions. onResume refreshes the badge each time the screen comes to the front.
 */
package com.welderex.policy.ui

import android.content.Intent
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.extension.setVisible
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.policy.R
import com.welderex.policy.api.WelderexUserPolicyApi
import com.welderex.policy.databinding.ActivityHelpAndFeedbackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 用户反馈与帮助
 */
class HelpAndFeedbackActivity : AppBaseViewBindingActivity<ActivityHelpAndFeedbackBinding>(), View.OnClickListener {

    override fun initData3() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // 标题栏返回按钮
                finish()
            }

            R.id.tv_need_feedback -> {
                // 需要反馈
                // 记录打点
                AppStatisticBuilder.getInstance()
                    .addLabel2("app_408")
                startActivity(Intent(this, UserFeedBackActivity::class.java))
            }

            R.id.tv_common_question -> {
                AppStatisticBuilder.getInstance()
                    .addLabel2("app_409")
                // 常见问题
                WelderexUserPolicyApi.showUserCommonQuestion(this, WelderexAppEnvApi.atypeId.toString())
            }

            R.id.tv_contact_us -> {
                // 联系我们
                WelderexUserPolicyApi.showContactUsDialog(this)
            }

            R.id.tv_complaint -> {
                // 举报投诉
                startActivity(Intent(this, UserComplaintActivity::class.java))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        launch {
            // The count is read on the IO dispatcher and the badge is updated once it returns. Any
            // count above zero shows the badge, and zero or less hides it.
            val hasNewFeedback = withContext(Dispatchers.IO) {
                WelderexUserPolicyApi.getNewFeedbackCount() > 0
            }
            binding.ivNewFeedback.setVisible(hasNewFeedback)
        }
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener(this)
        binding.tvNeedFeedback.setOnClickListener(this)
        binding.tvCommonQuestion.setOnClickListener(this)
        binding.tvContactUs.setOnClickListener(this)
        binding.tvComplaint.setOnClickListener(this)
    }
}
