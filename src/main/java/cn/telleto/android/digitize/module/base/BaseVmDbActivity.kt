package cn.telleto.android.digitize.module.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.base.ext.getViewModelType
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import java.lang.reflect.ParameterizedType

abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity() {
    lateinit var viewModel: VM
        private set
    private var _dataBinding: DB? = null
    val dataBinding: DB get() = _dataBinding!!

    @JvmName("requireViewModel")
    fun getViewModel(): VM {
        return viewModel
    }

    @JvmName("getDataBindingOrNull")
    fun getDataBinding(): DB? {
        return _dataBinding
    }

    /**
     * Inflates the binding by reflection, then builds the view model, then runs setup hooks.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        var viewBinding: DB? = null
        var dbClass: Class<DB>? = null
        try {
            // Works only when the concrete activity directly extends this class with both type
            // arguments; deeper subclasses get no binding.
            val type = javaClass.genericSuperclass
            if (type is ParameterizedType) {
                // The second type argument is the binding class; its static
                // inflate(LayoutInflater) builds the view.
                dbClass = type.actualTypeArguments[1] as Class<DB>
                val method = dbClass.getMethod("inflate", LayoutInflater::class.java)
                val binding = method.invoke(null, inflater) as DB
                setContentView(binding.root)
                viewBinding = binding
            }
        } catch (e: Throwable) {
            // A failure to resolve the binding class is logged, leaving dataBinding null and no
            // content view; a resolved binding class that fails to inflate is thrown.
            WelderexLogApi.exception(javaClass.simpleName, e)
            if (dbClass != null) throw e
        }

        viewBinding?.run {
            _dataBinding = this
            // Lets LiveData bound in the layout follow this activity's lifecycle.
            setLifecycleOwner(this@BaseVmDbActivity)
        }

        // getViewModel throws until this line has run.
        viewModel = ViewModelProvider(this).get(getViewModelType(this)) as VM

        onViewModelReady()
        initViews()
        createObserver()
        initObservers()
        initEvent()
        initData3()

        //折叠屏兼容
        if (WelderexAppUiApi.isFoldingScreenDevice()) {
            //检测是否为匹配的折叠屏设备
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    open fun onViewModelReady() {}

    /** Observers of the view model, set once the views exist. */
    open fun createObserver() {}

    open fun initEvent() {}

    /** Observers of the view model, set once the views exist. */
    open fun initObservers() {}

    /**
     * 布局
     * @return @LayoutRes Int
     */
    override fun getLayoutId(): Int {
        return 0
    }
}
