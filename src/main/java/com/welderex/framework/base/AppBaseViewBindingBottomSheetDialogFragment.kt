/*
 * Bottom sheet base that builds its view from a ViewBinding, stores the root in rootView, and
 * drops the binding when the view is destroyed.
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
 * 项目中所有支持ViewBinding的BottomSheetDialogFragment的基类
 */
abstract class AppBaseViewBindingBottomSheetDialogFragment<VB : ViewBinding> : AppBaseBottomSheetDialogFragment() {
    /**
     * Null before onCreateView and after onDestroyView, so subclasses must check it outside the
     * view's lifetime.
     */
    protected var binding: VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding(this, layoutInflater, container) ?: run {
            WelderexLogApi.eLog("${getLogTag()}->getViewBinding() failed _binding=null!")
            return null
        }
        rootView = binding!!.root
        return rootView
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
