/*
 * Builds a fragment's view with DataBinding from the config returned by getFragmentBindingConfig.
 * The binding is tied to the view lifecycle and receives the config's ViewModel plus every extra
 * parameter as variables, then is exposed through the typed binding property. The overridden hooks
 * drive the subclass: initView runs from onViewCreated and initData2 from onActivityCreated. The
 * stored binding is cleared in onDestroyView.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

//只要继承该BaseBindingFragment，就完成了View与ViewModel的绑定
@StabilityInferred(parameters = 0)
abstract class BaseBindingFragment<VB : ViewDataBinding> : BaseFragment() {

    abstract fun getFragmentBindingConfig(): DataBindingConfig

    private var _binding: ViewDataBinding? = null
    /**
     * Null before onCreateView and after onDestroyView, so reading it then gives null instead of a
     * destroyed view's binding.
     */
    val binding: VB? get() = _binding as VB?

    //final禁止子类重写
    final override fun getLayoutId() = 0

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData2()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //1. Config
        val fragmentBindingConfig: DataBindingConfig = getFragmentBindingConfig()

        //2. Create Binding
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, fragmentBindingConfig.layout, container, false)

        //3. Lifecycle
        binding.lifecycleOwner = viewLifecycleOwner

        //4. SET viewModel
        binding.setVariable(82, fragmentBindingConfig.viewModel)
        //5. var
        val variables = fragmentBindingConfig.getBindingParam()
        val size = variables.size()
        for (i in 0..size) {
            for (index in 0 until variables.size()) {
                binding.setVariable(variables.keyAt(index), variables.valueAt(index))
            }
        }
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
