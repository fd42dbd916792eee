/*
 * Base dialog fragment that inflates the data-binding layout given by getLayoutId2, ties it to the
 * view lifecycle, and then calls initViews and initData. On a configuration change it centers the
 * window and applies the width, height and dim from getDialogSize. If that returns null, it uses
 * full width, wrap-content height and a dim of 0.7 instead.
 */
package cn.welderex.lib.welderex_lib_common_base.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welderex.framework.base.AppBaseDialogFragment

abstract class BaseDbDialogFragment<DB : ViewDataBinding> : AppBaseDialogFragment() {
    lateinit var mDatabind: DB
    /**
     * Read-only alias of mDatabind; like it, it throws UninitializedPropertyAccessException if
     * read before onCreateView runs.
     */
    val dataBinding: DB get() = mDatabind

    override fun onViewReady() { }

    override fun initLayout(): Int = 0

    open fun getLayoutId(): Int = 0

    override fun initView() { }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialogSize = getDialogSize()
        val dialog = getDialog()?.window
        dialog?.let {
            val layoutParams = dialog.attributes
            layoutParams.gravity = Gravity.CENTER
            // getDialogSize is read as a triple: first is the width, second the height, third the
            // dim amount.
            dialogSize?.run {
                layoutParams.width = this.first
                layoutParams.height = this.second
                layoutParams.dimAmount = this.third
            } ?: run {
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.dimAmount = 0.7f
            }
            // Assigning attributes back makes the window apply the changed gravity, size and dim.
            dialog.attributes = layoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(
            inflater,
            getLayoutId2(),
            container,
            false)
        // With viewLifecycleOwner, bound observers stop when the dialog's view is destroyed, even
        // if the fragment instance lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    abstract fun getLayoutId2(): Int

    abstract fun initViews()

    abstract fun initData()


}
