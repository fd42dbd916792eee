/*
 * A contact-us dialog with three controls (save Weixin code, contact customer service, and close)
 * that share the ContactUsClickListener class.
 */
package com.welderex.policy.ui

import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.policy.databinding.DialogLayoutContactUsBinding
import welderex.callback.ContactUsClickListener

/**
 * 联系我们 对话弹框
 */
class ContactUsDialog : AppBaseViewBindingDialogFragment<DialogLayoutContactUsBinding>() {

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initView() {
        // The three listeners differ only in the code passed with this dialog: 0, 1 and 2.
        binding.saveWeixinCodeText.setOnClickListener(ContactUsClickListener(this, 0))
        binding.contactCustomerServiceText.setOnClickListener(ContactUsClickListener(this, 1))
        binding.ivClose.setOnClickListener(ContactUsClickListener(this, 2))
    }

    override fun onViewReady() {
    }
}
