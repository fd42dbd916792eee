/*
 * Base activity that lays out its screen through data binding and hands the typed binding to
 * subclasses. onCreate sets isWrapByDataBindingUtil before super runs, binds getLayoutId() as the
 * content view, then calls initViews, initCommonViews, initObserver, initData and afterViewCreated
 * in that order.
 */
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
     * Filled by onCreate; reading it before onCreate has run throws.
     */
    lateinit var mDataBinding: VB
    val dataBinding: VB @JvmName("dataBinding") get() = mDataBinding

    fun getDataBinding(): VB = mDataBinding

    override fun getToolbarLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isWrapByDataBindingUtil = true
        super.onCreate(savedInstanceState)
        // Bound before the init hooks so any hook can read mDataBinding without hitting the
        // uninitialized lateinit.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Without an owner, LiveData used in layout expressions would not update the views.
        mDataBinding.setLifecycleOwner(this)
        initViews()
        initCommonViews()
        initObserver()
        initData()
        afterViewCreated()
    }

    /**
     * 在dataBinding绑定完成后初始化views（initCommonViews 随后调用 initView）
     */
    override fun initViews() {
    }
}
