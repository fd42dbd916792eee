/*
 * Builds a dialog fragment's view with DataBinding, using a DataBindingConfig from the subclass.
 * onCreateView gets the config from getDialogBindingConfig and inflates its layout through
 * DataBindingUtil. It then makes the fragment the binding's lifecycle owner, sets each configured
 * parameter as a binding variable, and stores the binding for the typed binding property.
 * initLayout and onCreateView are final, so subclasses supply the layout and variables only
 * through the config. getViewModel creates one fragment-scoped ViewModelProvider on first use.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.telleto.android.digitize.base.DataBindingConfig

import kotlinx.coroutines.CoroutineScope

@StabilityInferred(parameters = 0)
abstract class BaseBindingDialogFragment<BD : ViewDataBinding> : BaseDialogFragment(),
    CoroutineScope {

    /**
     * Created lazily by getViewModel and reused afterwards, so repeated calls share the same
     * fragment-scoped ViewModel store.
     */
    private var viewModelProvider: ViewModelProvider? = null
    protected var sharedModelProvider: ViewModelProvider? = null

    private var _binding: ViewDataBinding? = null
    @Suppress("UNCHECKED_CAST")
    val binding: BD? get() = _binding as BD?

    //final禁止子类重写
    final override fun initLayout() = 0

    abstract fun getDialogBindingConfig(): DataBindingConfig

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //1. Config
        val dialogBindingConfig: DataBindingConfig = getDialogBindingConfig()
        //2. Create Binding
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, dialogBindingConfig.layout, container, false)

        //3. Lifecycle
        binding.lifecycleOwner = this

        //5. var
        val bindingParams = dialogBindingConfig.getBindingParam()
        val size = bindingParams.size()
        for (i in 0..size) {
            for (index in 0 until bindingParams.size()) {
                // Each key in the config's parameter map is used as a binding variable id, and its
                // value is set under that id.
                binding.setVariable(bindingParams.keyAt(index), bindingParams.valueAt(index))
            }
        }
        _binding = binding
        return binding.root
    }


    fun <T : ViewModel> getViewModel(cls: Class<T>): T {
        if (null == viewModelProvider) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider?.get(cls)!!
    }

}
