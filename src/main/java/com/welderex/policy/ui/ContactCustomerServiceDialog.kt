/*
 * A dialog for contacting customer service. Its only wired control is the close icon, which
 * dismisses it.
 */
package com.welderex.policy.ui

import com.welderex.framework.base.AppBaseViewBindingDialogFragment
import com.welderex.policy.databinding.DialogLayoutContactCustomerServiceBinding

/**
 * 联系客服 对话弹框
 */
class ContactCustomerServiceDialog : AppBaseViewBindingDialogFragment<DialogLayoutContactCustomerServiceBinding>() {

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onViewReady() {
    }
}
