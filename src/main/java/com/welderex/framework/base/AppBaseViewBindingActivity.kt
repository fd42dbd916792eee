/*
 * Inflates a ViewBinding, or takes one a subclass placed in pendingBinding, sets it as the content
 * view, then calls initViews before initData3.
 */
package com.welderex.framework.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welderex.framework.databinding.BaseLayoutBaseMainActivityBinding
import com.welderex.framework.repo.extension.inflateActivityBinding
import com.welderex.log.api.WelderexLogApi

/**
 * 支持ViewBinding的Activity
 */
abstract class AppBaseViewBindingActivity<VB : ViewBinding> : AppBaseActivity() {

    lateinit var binding: VB
    protected var pendingBinding: BaseLayoutBaseMainActivityBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while the parent's onCreate runs.
        supportViewBinding = true
        super.onCreate(savedInstanceState)
        val pending = pendingBinding
        if (pending != null) {
            binding = pending as VB
            setContentView(binding.root)
        } else {
            // On failure it logs, finishes and returns, so initViews and initData3 never run.
            binding = inflateActivityBinding(this, layoutInflater) ?: run {
                WelderexLogApi.eLog("${TAG}->getViewBinding() failed binding=null!")
                finish()
                return
            }
            setContentView(binding.root)
        }
        initViews()
        initData3()
    }

    override fun getLayoutId(): Int = -1
}
