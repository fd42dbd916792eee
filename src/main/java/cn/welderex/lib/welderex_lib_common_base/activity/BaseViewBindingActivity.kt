package cn.welderex.lib.welderex_lib_common_base.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * <pre>
 * desc   : ViewBinding Activity基类，泛型中传入Binding类
 * </pre>
 */
abstract class BaseViewBindingActivity<VB : ViewDataBinding> : BaseCommonObserverActivity() {
    /**
     * Filled by onCreate; stays null until then and while the layout is being bound.
     */
    @JvmField
    var dataBinding: ViewDataBinding? = null
    /**
     * Reading before onCreate has run throws instead of returning null.
     */
    fun getDataBinding(): ViewDataBinding {
        return dataBinding
            ?: throw UninitializedPropertyAccessException("lateinit property mDataBinding has not been initialized")
    }

    override fun getToolbarLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place while the base class runs its
        // own onCreate.
        isWrapByDataBindingUtil = true
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, layoutId)
        dataBinding!!.setLifecycleOwner(this)
        // Views first, then observers, then data, so observers and data loading find bound views.
        initViews()
        initObserver()
        initData()
    }

    abstract val layoutId: Int

    /**
     * 在dataBinding绑定完成后初始化views
     */
    abstract fun initViews()
}
