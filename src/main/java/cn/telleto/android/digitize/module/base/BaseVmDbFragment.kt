/*
 * Base for fragments that pair a view model with a binding from inflateViewDataBinding. The
 * binding lives from onCreateView to onDestroyView and follows the view lifecycle owner. The view
 * model is created in onViewCreated, after which initView, createObserver, initView2 and initData2
 * run in that order. Reading the binding outside that span, or the view model before
 * onViewCreated, throws IllegalArgumentException.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.base.ext.getViewModelType
import cn.telleto.android.digitize.base.ext.inflateViewDataBinding
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import com.welderex.log.api.WelderexLogApi

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment() {
    private var _dataBinding: DB? = null
    private var _viewModel: VM? = null
    val dataBinding: DB get() = getDataBinding()
    open val viewModel: VM get() = getViewModel()

    @JvmName("requireDataBinding")
    fun getDataBinding(): DB {
        requireNotNull(_dataBinding)
        return _dataBinding!!
    }

    @JvmName("requireViewModel")
    fun getViewModel(): VM {
        requireNotNull(_viewModel)
        return _viewModel!!
    }

    override fun getLayoutId(): Int {
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _dataBinding = inflateViewDataBinding<DB>(inflater, container)
        this._dataBinding?.apply {
            // The view lifecycle owner, not the fragment, stops bound LiveData updates once the
            // view is destroyed while the fragment lives on.
            setLifecycleOwner(this@BaseVmDbFragment.viewLifecycleOwner)
        }
        val binding = _dataBinding
        // A null binding is logged and null returned, so the fragment has no view and
        // onViewCreated is not reached.
        if (binding == null) {
            WelderexLogApi.eLog("${getLogTag()}->getViewBinding() failed _binding=null!")
            return null
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so views are not held while the fragment sits without a view; the view model is
        // kept.
        _dataBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _viewModel = ViewModelProvider(this).get(getViewModelType(this)) as VM
        initView()
        createObserver()
        initView2()
        initData2()
    }

    open fun initView2() {}

    /** Observers of the view model, set once the views exist. */
    open fun createObserver() {}
}
