/*
 * Base for bottom-sheet dialogs that pair a data-binding layout with a view model. onCreateView
 * inflates the layout from getLayoutId and hands the binding the fragment as lifecycle owner.
 * onViewCreated then registers a one-shot layout listener that expands the sheet and attaches
 * bottomSheetCallback, resolves the view model, and calls initData, initView and initListener in
 * that order.
 */
package cn.telleto.android.digitize.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.base.ext.getViewModelType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseVmDbBottomDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> :
    BottomSheetDialogFragment() {
    lateinit var viewModel: VM
    private lateinit var mDatabind: DB
    val dataBinding: DB get() = mDatabind
    var viewModelProvider: ViewModelProvider? = null
    /**
     * Shared with BottomSheetExpandListener, which adds it to the sheet behaviour once the view is
     * laid out.
     */
    val bottomSheetCallback = BottomSheetStateCallback()

    @JvmName("requireDataBinding")
    fun getDataBinding(): DB {
        return mDatabind
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mDatabind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        getDataBinding().setLifecycleOwner(this)
        return getDataBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetExpandListener(view, this))

        // The view model is scoped to this fragment, so its state is kept only for as long as this
        // fragment keeps it.
        viewModel = ViewModelProvider(this).get(getViewModelType(this)) as VM
        initData()
        initView()
        initListener()
    }

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun initListener()
}
