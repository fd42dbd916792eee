/*
 * Builds the page from data binding instead of a layout id. After BaseActivity.onCreate, it
 * inflates the binding, sets it as content, binds the config's ViewModel and extra variables, then
 * runs initViews and initData3. If inflation fails, the activity finishes and those two steps are
 * skipped.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding

import cn.telleto.android.digitize.base.DataBindingConfig

import com.welderex.framework.repo.extension.inflateActivityBinding
import com.welderex.log.api.WelderexLogApi

/**
 * 1. 抽离DataBinding及ViewModel的绑定过程, 方便统一获取相应的配置
 * 2. 把Binding设置为可空
 */
abstract class BaseBindingActivity<out VB : ViewDataBinding> : BaseActivity() {

    var binding: @UnsafeVariance VB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportViewBinding = true
        initDataBinding(layoutInflater)
        if (binding == null) return
        initViews()
        initData3()
    }

    private fun initDataBinding(inflater: LayoutInflater) {
        val dataBinding = getDataBindingConfig()
        // A null binding is logged and the activity finishes, leaving binding null for onCreate's
        // check.
        val viewBinding = inflateActivityBinding(this, inflater) as ViewDataBinding?
        if (viewBinding == null) {
            WelderexLogApi.eLog(tag + "->getViewBinding() failed binding=null!")
            finish()
            return
        }
        binding = viewBinding as VB
        setContentView(viewBinding.root)
        binding!!.lifecycleOwner = this
        binding!!.setVariable(82, dataBinding.viewModel) //ViewModel 绑定变量
        // Extra variables are set after the ViewModel, so a parameter with the same id replaces
        // it.
        val sparseArray: SparseArray<Any?>? = dataBinding.getBindingParam()
        if (sparseArray != null) {
            var i = 0
            val length = sparseArray.size()
            while (i < length) {
                binding!!.setVariable(sparseArray.keyAt(i), sparseArray.valueAt(i))
                i++
            }
        }
    }

    /**
     * Returning 0 makes BaseActivity.onCreate skip its layout-id toolbar lookup.
     */
    override fun getLayoutId() = 0

    /**
     * 返回 DataBinding 相关的配置信息
     * @return DataBindingConfig
     */
    abstract fun getDataBindingConfig(): DataBindingConfig

}
