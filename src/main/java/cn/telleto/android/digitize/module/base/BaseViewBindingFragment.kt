/*
 * Fragment base that inflates its DataBinding through the inflateFragmentBinding extension and
 * ties it to the view lifecycle. From onViewCreated it runs initView and then initData2. The
 * binding is a public nullable field, while getFragmentBinding returns it as non-null and is what
 * onCreateView uses to return the root view.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.module.base.fragment.BaseFragment

import com.welderex.framework.repo.extension.inflateFragmentBinding
import com.welderex.log.api.WelderexLogApi

/**
 * Fragment 基类
 * 此Fragment支持ViewBinding
 * Binding操作需要：onViewCreated -> initView Safe Init
 */

abstract class BaseViewBindingFragment<VB : ViewDataBinding>: BaseFragment() {

    //DataBinding
    @JvmField
    var binding: VB? = null

    fun getFragmentBinding(): VB {
        if (binding==null){
            // When the binding is missing, logs with the fragment's tag and finishes the host
            // activity before reaching the non-null assertion below.
            WelderexLogApi.eLog("$logTag——Binding == null!")
            finishHostActivity()
        }
        return binding!!
    }


    override fun getLayoutId(): Int = -1


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateFragmentBinding(layoutInflater, container)
        binding?.lifecycleOwner = viewLifecycleOwner
        return getFragmentBinding().root //使用非安全获取
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //mDatabind的操作需要：onViewCreated（initView） 后
        initView()
        initData2()
    }
}
