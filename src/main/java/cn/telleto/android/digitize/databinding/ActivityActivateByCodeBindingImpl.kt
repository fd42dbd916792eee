/*
 * Binds the activate-by-code screen: the code EditText is two-way bound to the view model's
 * userInputCode, and the included toolbar is fed from toolbarConfig. Setters, invalidateAll and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then takes those
 * bits and updates only the views they cover. A button click goes through mCallback1 to
 * _internalCallbackOnClick, which checks the code before starting activation.
 */
package cn.telleto.android.digitize.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.generated.callback.OnClickListener
import cn.telleto.android.digitize.module.auth.ui.ActivateCodeActivity
import cn.telleto.android.digitize.module.auth.vm.ActivateCodeViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi

class ActivityActivateByCodeBindingImpl : ActivityActivateByCodeBinding, OnClickListener.Listener {
    /**
     * Sets bit 0x8, but no branch of executeBindings tests it; the proxy is read from mClick only
     * at click time.
     */
    override fun setClick(clickProxy: ActivateCodeActivity.ClickProxy?) {
        mClick = clickProxy
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.click)
        super.requestRebind()
    }

    /**
     * Bit 0x4 lies in both the 0x15 and 0x16 masks, so the next pass re-reads both LiveData of the
     * new model.
     */
    override fun setVm(vm: ActivateCodeViewModel?) {
        mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(BR.vm)
        super.requestRebind()
    }

    /**
     * Bits are 0x1 toolbarConfig, 0x2 userInputCode, 0x4 vm, 0x8 click and 0x10 full invalidation,
     * always accessed under the lock. The starting value -1 sets every bit, until the
     * constructor's invalidateAll sets 0x10.
     */
    private var mDirtyFlags: Long = -1
    private val mboundView0: LayoutBindingToolbarBdBinding
    private val mboundView01: LinearLayout
    private val mCallback1: View.OnClickListener
    /**
     * Copies the edited text into vm.userInputCode; the edit is dropped when the model or its
     * LiveData is null.
     */
    private val etActivateCodeIdandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val codeNumber = TextViewBindingAdapter.getTextString(etActivateCodeId)
            mVm?.let { vm ->
                vm.userInputCode?.let { userInputCode ->
                    userInputCode.setValue(codeNumber)
                }
            }
        }
    }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    /**
     * The mapBindings slots are 0 root LinearLayout, 1 EditText, 2 Button, 3 included toolbar
     * binding and 4 tv_info. The 2 passed to super is the count of observed LiveData fields.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 2, bindings[2] as Button?, bindings[1] as EditText?, bindings[4] as TextView?
    ) {
        btnActivateCodeCommit.setTag(null)
        etActivateCodeId.setTag(null)
        mboundView0 = bindings[3] as LayoutBindingToolbarBdBinding
        setContainedBinding(mboundView0)
        mboundView01 = bindings[0] as LinearLayout
        mboundView01.setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (mboundView0.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        mboundView0.invalidateAll()
        super.requestRebind()
    }

    /**
     * Local ids match the updateLiveDataRegistration calls: 0 is toolbarConfig and 1 is
     * userInputCode.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmToolbarConfig(`object` as MutableLiveData<BaseToolbarConfig>, fieldId)
            1 -> return onChangeVmUserInputCode(`object` as MutableLiveData<String>, fieldId)
        }
        return false
    }

    private fun onChangeVmToolbarConfig(VmToolbarConfig: MutableLiveData<BaseToolbarConfig>?, fieldId: Int): Boolean {
        // Only a whole-value change (BR._all) marks the field dirty; returning true lets the base
        // class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVmUserInputCode(VmUserInputCode: MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Gives the included toolbar binding the same lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (BR.vm == variableId) {
            setVm(variable as ActivateCodeViewModel?)
        } else if (BR.click == variableId) {
            setClick(variable as ActivateCodeActivity.ClickProxy?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Snapshots and clears the flags under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        var vmToolbarConfigGetValue: BaseToolbarConfig? = null
        var vmUserInputCodeGetValue: String? = null
        var vmUserInputCode: LiveData<String>? = null
        var vmToolbarConfig: LiveData<BaseToolbarConfig>? = null
        // 0x17 covers every bit except 0x8. After setVm the flags are 0x4, so both inner branches
        // run; a userInputCode emission (0x2) reaches only the 0x16 branch.
        if (dirtyFlags and 0x17L != 0L) {
            if (dirtyFlags and 0x15L != 0L) {
                vmToolbarConfig = vm?.toolbarConfig
                // Moves the observer to the current model's LiveData; with a null model the old
                // registration is dropped.
                updateLiveDataRegistration(0, vmToolbarConfig)
                if (vmToolbarConfig != null) {
                    vmToolbarConfigGetValue = vmToolbarConfig.value
                }
            }
            if (dirtyFlags and 0x16L != 0L) {
                vmUserInputCode = vm?.userInputCode
                updateLiveDataRegistration(1, vmUserInputCode)
                if (vmUserInputCode != null) {
                    vmUserInputCodeGetValue = vmUserInputCode.value
                }
            }
        }
        // Listener and watcher are installed only on a full invalidation, which the constructor
        // triggers once.
        if (dirtyFlags and 0x10L != 0L) {
            btnActivateCodeCommit.setOnClickListener(mCallback1)
            TextViewBindingAdapter.setTextWatcher(etActivateCodeId, null, null, null, etActivateCodeIdandroidTextAttrChanged)
        }
        if (dirtyFlags and 0x16L != 0L) {
            // When the watcher just wrote this same text, the adapter sees no change, so the echo
            // does not loop.
            TextViewBindingAdapter.setText(etActivateCodeId, vmUserInputCodeGetValue)
        }
        if (dirtyFlags and 0x15L != 0L) {
            mboundView0.setConfig(vmToolbarConfigGetValue)
        }
        // Runs after setConfig, so the toolbar applies the new config in the same pass.
        executeBindingsOn(mboundView0)
    }

    /**
     * There is only one callback, so sourceId is ignored; nothing happens without a click proxy.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val click = mClick
        if (click != null) {
            run {
                val activity = click.activity
                val vm = activity.viewModel
                val vmCardCode = vm.userInputCode?.value
                // The code comes from the activity's view model, not from mVm. A null or empty
                // code shows a toast, and the inline return ends the whole handler.
                if (vmCardCode == null || vmCardCode.isEmpty()) {
                    WelderexAppUiApi.showToast(R.string.trade_license_tip)
                    return
                }
                val networkAvailable = WelderexAppRequestApi.isNetworkAvailable(activity)
                // When offline, only the error dialog is shown and activation is skipped.
                if (!networkAvailable) {
                    DialogFactory.showNetworkErrorDialog(activity)
                } else {
                    val msg = activity.getString(R.string.check_activate_code)
                    activity.showLoadingDialog(msg, false)

                    vm.cardActivate()
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(5)
            sIncludes.setIncludes(
                0,
                arrayOf("layout_binding_toolbar_bd"),
                intArrayOf(3),
                intArrayOf(R.layout.layout_binding_toolbar_bd)
            )
            sViewsWithIds = SparseIntArray()
            // tv_info has an id but no expression, so it gets slot 4 only for the field passed to
            // super.
            sViewsWithIds.put(R.id.tv_info, 4)
        }
    }
}
