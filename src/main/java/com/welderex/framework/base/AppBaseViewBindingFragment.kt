/*
 * Base fragment that inflates its layout through a view binding, exposes that binding through
 * viewBinding while the view exists, and runs initView and then initData2 once per created view.
 * onDestroyView clears the binding and both flags, so a recreated view is inflated and initialised
 * again.
 */
package com.welderex.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.welderex.framework.repo.extension.inflateFragmentBinding
import com.welderex.log.api.WelderexLogApi

abstract class AppBaseViewBindingFragment<VB : ViewBinding> : AppBaseFragment() {

    //注意：需要确保onDestroyView一定要移除viewBinding=null，用于防止内存泄漏
    private var _viewBinding: VB? = null
    /**
     * Non-null accessor that throws NullPointerException if read before onCreateView or after
     * onDestroyView.
     */
    val viewBinding: VB get() = _viewBinding!!
    private var dataInitialized: Boolean = false
    private var viewsInitialized: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getLayoutInflater().also {
            _viewBinding = inflateFragmentBinding(it, container)
            // When inflateFragmentBinding yields null, the error is logged and null is returned,
            // so the fragment has no view and onViewCreated is not called.
            if (_viewBinding == null) {
                WelderexLogApi.eLog("${logTag}->getViewBinding() failed _binding=null!")
                return null
            }
        }
        return _viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataInitialized = false
        viewsInitialized = false
        //注意：需要确保onDestroyView一定要移除viewBinding=null，用于防止内存泄漏
        _viewBinding = null
    }

    /**
     * 在视图创建完成后才执行initView和initData，且每个视图只执行一次
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView always runs before initData2, so data setup can rely on the views being
        // prepared.
        if (!viewsInitialized) {
            initView()
            viewsInitialized = true
        }
        if (!dataInitialized) {
            initData2()
            dataInitialized = true
        }
    }

    /**
     * 布局由viewBinding提供，不需要使用到getLayoutId，返回-1
     */
    override fun getLayoutId(): Int {
        return -1
    }
}
