/*
 * Dialog base that inflates its view from a ViewBinding and releases the binding in onDestroyView,
 * after the parent has cancelled its coroutine job.
 */
package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.welderex.framework.repo.extension.inflateFragmentBinding
import com.welderex.log.api.WelderexLogApi

/**
 * 项目中所有支持ViewBinding的Dialog的基类
 */
abstract class AppBaseViewBindingDialogFragment<VB : ViewBinding> : AppBaseDialogFragment() {
    private var _binding: VB? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: VB get() = _binding!!

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateFragmentBinding(this, layoutInflater, container) ?: run {
            WelderexLogApi.eLog("${dlgTag}->getViewBinding() failed _binding=null!")
            return null
        }
        rootView = binding.root
        return rootView
    }

    /**
     * Returns -1; the view comes from the binding in onCreateView instead.
     */
    override fun initLayout(): Int = -1

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
