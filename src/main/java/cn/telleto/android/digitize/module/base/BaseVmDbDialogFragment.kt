/*
 * Base for dialog fragments that pair a view model with a binding from inflateViewDataBinding.
 * onCreateView stores the binding and publishes its root as rootView. onViewCreated then creates
 * the view model and calls initData, initView3 and initObserver in turn. The inherited initView
 * and onViewReady hooks are left empty here.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.base.ext.getViewModelType
import cn.telleto.android.digitize.base.ext.inflateViewDataBinding

abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BaseDialogFragment() {
    lateinit var viewModel: VM
        private set
    private lateinit var mDatabind: DB
    val dataBinding: DB get() = mDatabind
    private var viewModelProvider: ViewModelProvider? = null

    override fun initLayout(): Int {
        return 0
    }

    override fun initView() {
        //没用
    }

    open fun initView3() {}

    open fun initData() {}

    open fun initObserver() {}

    override fun onViewReady() {
        //没用
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = inflateViewDataBinding<DB>(inflater, container)
        // When inflation returns null, mDatabind stays unset, so getDataBinding on the next step
        // throws UninitializedPropertyAccessException.
        if (binding != null) {
            mDatabind = binding
            getDataBinding().setLifecycleOwner(this@BaseVmDbDialogFragment)
        }
        rootView = getDataBinding().root
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(getViewModelType(this)) as VM
        initData()
        initView3()
        initObserver()
    }

    /**
     * Creates one provider bound to the host activity on first use and reuses it afterwards. View
     * models fetched here are therefore shared with the activity and any other fragment asking for
     * the same class.
     */
    fun <T : ViewModel> getActivityViewModel(c: Class<T>): T {
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(requireActivity())
        }
        return viewModelProvider?.get(c)!!
    }

    @JvmName("requireDataBinding")
    fun getDataBinding(): DB {
        return mDatabind
    }

    @JvmName("requireViewModel")
    fun getViewModel(): VM {
        return viewModel
    }
}
