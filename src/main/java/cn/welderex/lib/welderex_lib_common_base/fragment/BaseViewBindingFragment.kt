/*
 * Base fragment that builds its view from the VB binding produced by inflateFragmentBinding and
 * ties that binding to the view lifecycle. After the view exists it calls initView, initViews and
 * initData2 in that order. getLayoutId returns -1 and super.onCreateView is not called, so the
 * view comes only from the binding.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseFragment
import com.welderex.framework.repo.extension.inflateFragmentBinding

abstract class BaseViewBindingFragment<VB: ViewDataBinding> : AppBaseFragment() {
    override fun getLayoutId(): Int = -1

    lateinit var binding: VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The !! throws NullPointerException if inflateFragmentBinding returns null, leaving
        // binding unassigned.
        binding = inflateFragmentBinding<VB>(layoutInflater, container)!!
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initData2()
    }

    abstract fun initViews()

    fun showToast(msg: String) {
        WelderexAppUiApi.showToast(msg)
    }
}
